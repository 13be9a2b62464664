/*
 * Declares the display configuration stream and holds the fallback profile that the implementation
 * uses to fill in or replace what storage returns.
 */
package nz.co.garlerex.android.movie.abc.feature.settings;

import nz.co.garlerex.android.movie.abc.feature.loyalty.loyaltydetails.LoyaltyDetailsOption;
import nz.co.garlerex.android.movie.abc.feature.loyalty.loyaltydetails.LoyaltyDetailsProfile;

import kotlin.collections.CollectionsKt;
import io.reactivex.Observable;

public interface DisplayConfigRepository {
	Observable getDisplayConfig();

	final class Companion {
		static final Companion $$INSTANCE = new Companion();
		/**
		 * The default has the first option highlighted and twelve options. Their order matters:
		 * mergeWithDefault puts every default option missing from a stored profile ahead of the
		 * stored options, in exactly this order.
		 */
		private static final LoyaltyDetailsProfile DEFAULT_DISPLAY_CONFIG = new LoyaltyDetailsProfile(true, CollectionsKt.listOf(new LoyaltyDetailsOption[]{LoyaltyDetailsOption.Rewards.INSTANCE, LoyaltyDetailsOption.Purchases.INSTANCE, LoyaltyDetailsOption.Watchlist.INSTANCE, LoyaltyDetailsOption.Notification.INSTANCE, LoyaltyDetailsOption.Subscription.INSTANCE, LoyaltyDetailsOption.TerritorySelection.INSTANCE, LoyaltyDetailsOption.UpdateYourDetails.INSTANCE, LoyaltyDetailsOption.ChangePassword.INSTANCE, LoyaltyDetailsOption.CardWallet.INSTANCE, LoyaltyDetailsOption.MoreOptions.INSTANCE, LoyaltyDetailsOption.Settings.INSTANCE, LoyaltyDetailsOption.SignOut.INSTANCE}));

		private Companion() {
		}

		public final LoyaltyDetailsProfile getDEFAULT_DISPLAY_CONFIG() {
			return DEFAULT_DISPLAY_CONFIG;
		}
	}

	/**
	 * Shared singleton through which implementations read the default profile.
	 */
	DisplayConfigRepository.Companion companion = DisplayConfigRepository.Companion.$$INSTANCE;
}
