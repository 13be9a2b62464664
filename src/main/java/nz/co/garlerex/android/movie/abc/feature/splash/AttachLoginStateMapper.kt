package nz.co.garlerex.android.movie.abc.feature.splash

import kotlin.Pair as Pair2

/**
 * Keeps the login state next to the SSO flag, e.g. Required and true become Pair2(Required, true).
 */
internal class AttachLoginStateMapper(private val loginState: StartupLoginState) :
    (Boolean) -> Pair2<StartupLoginState, Boolean> by ({ ssoEnabled ->
        Pair2(loginState, ssoEnabled)
    })
