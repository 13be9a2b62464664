/*
 * Maps each login status to a stream of optional destinations, running side effects first: Airship
 * notification and automation settings, the logout message, or cancelling the current order.
 * Logged-in users get no destination, logged-out and enforced-login users get the landing main
 * flow, and a required login leads to a forced login page chosen by the social sign-on flag.
 */
package nz.co.garlerex.android.movie.abc.feature.splash

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.feature.airship.AirshipAutoPilot
import nz.co.garlerex.android.movie.abc.feature.featuremanager.FeatureManager
import nz.co.garlerex.android.movie.abc.feature.splash.UserLoginStatusService.LoginStatus
import nz.co.garlerex.android.movie.abc.feature.splash.UserLoginStatusService.LoginStatus.STATUS_LOGGED_IN
import nz.co.garlerex.android.movie.abc.feature.splash.UserLoginStatusService.LoginStatus.STATUS_LOGGED_IN_ENFORCED
import nz.co.garlerex.android.movie.abc.feature.splash.UserLoginStatusService.LoginStatus.STATUS_LOGGED_OUT
import nz.co.garlerex.android.movie.abc.feature.splash.UserLoginStatusService.LoginStatus.STATUS_LOGIN_REQUIRED
import nz.co.garlerex.android.movie.abc.utils.Optional

import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.ObservableSource

internal class ForceLoginStatusHandler(private val viewModel: MainViewModelImpl) : (
    LoginStatus
) -> ObservableSource<Optional<MainRootDestination>> by ({ status ->
    when (status) {
        STATUS_LOGGED_IN -> {
            // These Airship calls run when the handler is invoked, before any subscriber sees the
            // emitted None.
            AirshipAutoPilot.setNotificationsEnabled(true)
            AirshipAutoPilot.setInAutomationPaused(false)
            Observable.just(Optional.None)
        }
        STATUS_LOGGED_OUT, STATUS_LOGGED_IN_ENFORCED -> {
            // Only a plain logout pauses in-app automation and shows the logout message;
            // STATUS_LOGGED_IN_ENFORCED goes straight to the landing flow.
            if (status == STATUS_LOGGED_OUT) {
                AirshipAutoPilot.setNotificationsEnabled(true)
                AirshipAutoPilot.setInAutomationPaused(true)
                viewModel.showGeneralError.onNext(
                    viewModel.stringResources.getString(R.string.logout_message)
                )
            }
            ObservableMap(
                viewModel.landingService
                    .mainFlowObservable,
                MainFlowDestinationMapper
            )
        }
        STATUS_LOGIN_REQUIRED -> {
            // The order is reset as soon as the handler is invoked, before the feature flag is
            // read, and ForceLoginPageMapper then posts the logout message as well.
            viewModel.orderStateService.resetAndCancelOrder()
            with(viewModel) {
                SingleMap<Boolean, Optional<MainRootDestination>>(
                    featureManager.getFeature(FeatureManager.FeatureType.SOCIAL_SIGN_ON),
                    ForceLoginPageMapper(this)
                ).toObservable()
            }
        }
    }
})
