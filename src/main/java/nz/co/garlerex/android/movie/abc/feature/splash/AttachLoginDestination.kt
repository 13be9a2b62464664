/*
 * Chooses the destination for a startup login state paired with the SSO flag. A required login
 * opens the optional login page with SSO or loyalty sign-in, and a logged-in user goes to loyalty
 * details.
 */
package nz.co.garlerex.android.movie.abc.feature.splash

import nz.co.garlerex.android.movie.abc.feature.splash.LoginMethod.LOYALTY_LOGIN
import nz.co.garlerex.android.movie.abc.feature.splash.LoginMethod.SSO_LOGIN
import nz.co.garlerex.android.movie.abc.feature.splash.MainRootDestination.LoyaltyDetails
import nz.co.garlerex.android.movie.abc.feature.splash.MainRootDestination.OptionalLoginPage
import nz.co.garlerex.android.movie.abc.feature.splash.StartupLoginState.LoggedIn
import nz.co.garlerex.android.movie.abc.feature.splash.StartupLoginState.NotRequired
import nz.co.garlerex.android.movie.abc.feature.splash.StartupLoginState.Required
import nz.co.garlerex.android.movie.abc.utils.exhaustive

import kotlin.Pair

/**
 * Precondition: the state must not be NotRequired, because that case throws IllegalStateException.
 */
internal object AttachLoginDestination : (
    Pair<StartupLoginState, Boolean>
) -> MainRootDestination by ({ (loginState, ssoEnabled) ->
    (
        when (loginState) {
            is NotRequired -> throw IllegalStateException()
            is Required -> {
                // For example, Pair(Required, true) gives OptionalLoginPage(SSO_LOGIN), and
                // Pair(Required, false) gives OptionalLoginPage(LOYALTY_LOGIN).
                val loginMethod = when (ssoEnabled) {
                    true -> SSO_LOGIN
                    false -> LOYALTY_LOGIN
                }
                OptionalLoginPage(loginMethod)
            }
            is LoggedIn -> LoyaltyDetails.INSTANCE
        }
    ).exhaustive
})
