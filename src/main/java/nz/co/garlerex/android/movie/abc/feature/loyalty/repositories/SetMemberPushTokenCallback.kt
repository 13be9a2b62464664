/*
 * Push-token success callback: ignores the response, even a null one, and sets the subscription on
 * the given member in place; a null member leaves nothing changed.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import nz.co.garlerex.android.framework.service.responses.Response
import unnamed.LoyaltyMember
import unnamed.PushNotificationSubscription as PushToken

internal class SetMemberPushTokenCallback(
    private val memberToUpdate: LoyaltyMember?,
    private val pushToken: PushToken
    ) : (Response?) -> Unit {

    override fun invoke(response: Response?) {
        memberToUpdate?.pushNotificationSubscription = pushToken
    }
}
