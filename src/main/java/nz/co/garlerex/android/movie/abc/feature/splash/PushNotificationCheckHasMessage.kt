package nz.co.garlerex.android.movie.abc.feature.splash

import nz.co.garlerex.android.movie.abc.feature.pushnotification.PushMessageInfo
import nz.co.garlerex.android.movie.abc.utils.Optional
import nz.co.garlerex.android.movie.abc.utils.get

/**
 * Check if we have a Loyalty Message from a push
 */
internal object PushNotificationCheckHasMessage : (Optional<PushMessageInfo>) -> Boolean {
	/**
	 * True only when the Optional holds a value, which PushNotificationCheckLoyaltyMessage needs
	 * in order not to throw.
	 */
	override fun invoke(optional: Optional<PushMessageInfo>):Boolean = optional.get != null
}
