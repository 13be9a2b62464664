/*
 * Turns a login state into a one-item stream of that state paired with the social sign-on flag,
 * which is read from the feature manager.
 */
package nz.co.garlerex.android.movie.abc.feature.splash

import nz.co.garlerex.android.movie.abc.feature.featuremanager.FeatureManager

import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.ObservableSource

/**
 * toObservable lets the Single result serve as the ObservableSource that flatMap expects.
 */
internal class AttachLoginTypeMapper(private val viewModel: MainViewModelImpl) : (
    StartupLoginState
) -> ObservableSource<Pair<StartupLoginState, Boolean>> by ({ loginState ->
    with(viewModel) {
        // Pairs the login state with whether social sign-on is enabled
        SingleMap(
            featureManager.getFeature(FeatureManager.FeatureType.SOCIAL_SIGN_ON),
            AttachLoginStateMapper(loginState)
        ).toObservable()
    }
})
