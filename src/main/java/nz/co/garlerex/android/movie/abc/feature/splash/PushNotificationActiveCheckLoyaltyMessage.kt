/*
 * Converts an optional push message into an optional loyalty message destination while keeping
 * emptiness, so None stays None and a present message is wrapped in LoyaltyMessageDetails.
 */
package nz.co.garlerex.android.movie.abc.feature.splash

import nz.co.garlerex.android.movie.abc.feature.pushnotification.PushMessageInfo
import nz.co.garlerex.android.movie.abc.feature.splash.MainRootDestination.LoyaltyMessageDetails
import nz.co.garlerex.android.movie.abc.utils.Optional
import nz.co.garlerex.android.movie.abc.utils.asOptional
import nz.co.garlerex.android.movie.abc.utils.get

/**
 * Map PushMessageInfo to MainRootDestination
 */
internal object PushNotificationActiveCheckLoyaltyMessage : (Optional<PushMessageInfo>) -> Optional<LoyaltyMessageDetails> {
	override fun invoke(pushMessageInfoOptional: Optional<PushMessageInfo>): Optional<LoyaltyMessageDetails> {
		val pushMessageInfo = pushMessageInfoOptional.get
		// The unwrapped value drives the branch, so a present message always gives a non-empty
		// result.
		return if (pushMessageInfo == null) {
			Optional.None
		} else {
			LoyaltyMessageDetails(pushMessageInfo).asOptional()
		}
	}
}
