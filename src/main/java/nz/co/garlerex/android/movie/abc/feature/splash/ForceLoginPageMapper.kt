/*
 * Builds an Optional forced login page from the SSO flag and, as a side effect, posts the logout
 * message to the view model's general error stream.
 */
package nz.co.garlerex.android.movie.abc.feature.splash

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.feature.splash.LoginMethod.LOYALTY_LOGIN
import nz.co.garlerex.android.movie.abc.feature.splash.LoginMethod.SSO_LOGIN
import nz.co.garlerex.android.movie.abc.feature.splash.MainRootDestination.ForceLoginPage
import nz.co.garlerex.android.movie.abc.utils.Optional
import nz.co.garlerex.android.movie.abc.utils.asOptional

internal class ForceLoginPageMapper(private val viewModel: MainViewModelImpl) : (
    Boolean
) -> Optional<ForceLoginPage> by ({ ssoEnabled ->
    (
        ForceLoginPage(
            when (ssoEnabled) {
                // For example, true yields ForceLoginPage(SSO_LOGIN) wrapped as an Optional, and
                // false yields the LOYALTY_LOGIN page.
                true -> SSO_LOGIN
                false -> LOYALTY_LOGIN
            }.also {
                // The message is posted on every call, after the login method is chosen and before
                // the page is built.
                viewModel.showGeneralError.onNext(
                    viewModel.stringResources.getString(R.string.logout_message)
                )
            }
        )
    ).asOptional()
})
