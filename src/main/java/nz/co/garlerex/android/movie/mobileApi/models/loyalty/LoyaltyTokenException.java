/*
 * Checked exception that carries a reason rather than a message; the reason is null-checked after
 * the no-argument superclass constructor runs, so a null reason throws.
 */
package nz.co.garlerex.android.movie.mobileApi.models.loyalty;

import kotlin.jvm.internal.Intrinsics;

public final class LoyaltyTokenException extends Exception {
	private final LoyaltyTokenExceptionReason reason;

	public LoyaltyTokenException(LoyaltyTokenExceptionReason reason) {
		super();
		Intrinsics.checkNotNullParameter(reason, "reason");

		this.reason = reason;
	}

	public final LoyaltyTokenExceptionReason getReason() {
		return reason;
	}
}
