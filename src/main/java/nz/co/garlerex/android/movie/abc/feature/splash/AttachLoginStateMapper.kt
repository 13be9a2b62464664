package nz.co.garlerex.android.movie.abc.feature.splash

import kotlin.Pair

/**
 * Keeps the login state next to the SSO flag, e.g. Required and true become Pair(Required, true).
 */
internal class AttachLoginStateMapper(private val loginState: StartupLoginState) :
    (Boolean) -> Pair<StartupLoginState, Boolean> by ({ ssoEnabled ->
        Pair(loginState, ssoEnabled)
    })
