/*
 * Builds a forced login page from the SSO flag: true selects SSO_LOGIN and false selects
 * LOYALTY_LOGIN.
 */
package nz.co.garlerex.android.movie.abc.feature.splash

import nz.co.garlerex.android.movie.abc.feature.splash.LoginMethod.LOYALTY_LOGIN
import nz.co.garlerex.android.movie.abc.feature.splash.LoginMethod.SSO_LOGIN
import nz.co.garlerex.android.movie.abc.feature.splash.MainRootDestination.ForceLoginPage

/**
 * Unlike ForceLoginPageMapper, this posts no message and returns the page unwrapped.
 */
internal object ForceLoginPageFromSso : (Boolean) -> ForceLoginPage by ({
    ForceLoginPage(
        when (it) {
            true -> SSO_LOGIN
            false -> LOYALTY_LOGIN
        }
    )
})
