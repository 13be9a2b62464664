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

import io.reactivex.Observable as FilmDetailsModel2
import io.reactivex.internal.operators.observable.ObservableMap as MappedStream
import io.reactivex.internal.operators.single.SingleMap as SingleValueMap
import io.reactivex.ObservableSource as Source

internal class ForceLoginStatusHandler(private val viewModel: MainViewModelImpl) : (
    LoginStatus
) -> Source<Optional<MainRootDestination>> by ({ status ->
    when (status) {
        // Logged in: notifications on, in-app automation resumed, and an empty Optional, so no
        // destination is forced.
        STATUS_LOGGED_IN -> {
            AirshipAutoPilot.setNotificationsEnabled(true)
            AirshipAutoPilot.setInAutomationPaused(false)
            FilmDetailsModel2.just(Optional.None)
        }
        // Logged out and enforced login both continue to the landing main flow; only logged out
        // changes Airship state and shows a message.
        STATUS_LOGGED_OUT, STATUS_LOGGED_IN_ENFORCED -> {
            if (status == STATUS_LOGGED_OUT) {
                AirshipAutoPilot.setNotificationsEnabled(true)
                // Automation is paused only on logout; STATUS_LOGGED_IN resumes it.
                AirshipAutoPilot.setInAutomationPaused(true)
                viewModel.showGeneralError.onNext(
                    viewModel.stringResources.getString(R.string.logout_message)
                )
            }
            MappedStream(
                viewModel.landingService
                    .mainFlowObservable,
                MainFlowDestinationMapper
            )
        }
        STATUS_LOGIN_REQUIRED -> {
            // The order is reset and cancelled before the login page is chosen;
            // ForceLoginPageMapper then also posts the logout message.
            viewModel.orderStateService.resetAndCancelOrder()
            with(viewModel) {
                SingleValueMap<Boolean, Optional<MainRootDestination>>(
                    featureManager.getFeature(FeatureManager.FeatureType.SOCIAL_SIGN_ON),
                    ForceLoginPageMapper(this)
                ).toObservable()
            }
        }
    }
})
