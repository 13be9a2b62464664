/*
 * Builds loyalty message details from a push message that must already be present.
 */
package nz.co.garlerex.android.movie.abc.feature.splash

import nz.co.garlerex.android.movie.abc.feature.pushnotification.PushMessageInfo
import nz.co.garlerex.android.movie.abc.feature.splash.MainRootDestination.LoyaltyMessageDetails
import nz.co.garlerex.android.movie.abc.utils.Optional
import nz.co.garlerex.android.movie.abc.utils.get

/**
 * Map PushMessageInfo to MainRootDestination
 */
internal object PushNotificationCheckLoyaltyMessage : (Optional<PushMessageInfo>) -> LoyaltyMessageDetails {
	override fun invoke(optional:Optional<PushMessageInfo>): LoyaltyMessageDetails  {
		// An empty Optional throws IllegalStateException, so only present messages may be passed
		// in.
		val info = optional.get
			?: throw IllegalStateException()

		return LoyaltyMessageDetails(info)
	}
}
