/*
 * Converts the integer subscription status used by the API into an enum constant, using a static
 * lookup that delegates to the companion.
 */
package nz.co.garlerex.android.movie.mobileApi.models.loyalty;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum LoyaltyMemberSubscriptionStatus {
	Active(0),
	Frozen(1),
	OnHold(2),
	NotStarted(3);

	public static final Companion Companion = new Companion(null);

	private final int status;

	LoyaltyMemberSubscriptionStatus(int status) {
		this.status = status;
	}

	public final int getStatus() {
		return status;
	}

	public static LoyaltyMemberSubscriptionStatus fromApi(Integer status) {
		return Companion.fromApi(status);
	}

	public static final class Companion {

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		/**
		 * Scans values() in declaration order and returns the first constant whose code equals
		 * status, so 2 gives OnHold; a null input or an unknown code such as 7 gives null.
		 */
		public final LoyaltyMemberSubscriptionStatus fromApi(Integer status) {
			if (status == null) {
				return null;
			}

			for (LoyaltyMemberSubscriptionStatus value : values()) {
				if (value.status == status) {
					return value;
				}
			}
			return null;
		}

		private Companion() {
		}
	}
}
