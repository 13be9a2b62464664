/*
 * Returns an observable for a destination: one that is already present is re-emitted once as is,
 * and an empty one switches to the view model's push message stream.
 */
package nz.co.garlerex.android.movie.abc.feature.splash

import nz.co.garlerex.android.movie.abc.utils.Optional
import nz.co.garlerex.android.movie.abc.utils.get
import io.reactivex.Observable
import io.reactivex.ObservableSource

/**
 * Keep a found destination, otherwise fall back to a loyalty message from a push
 */
internal class PushNotificationActiveCheckDestination(private val viewModel: MainViewModelImpl) : (Optional<MainRootDestination>) -> ObservableSource<out Optional<MainRootDestination>> {
	override fun invoke(dest: Optional<MainRootDestination>): ObservableSource<out Optional<MainRootDestination>> {
		return if (dest.get != null) {
			Observable.just(dest)
		} else {
			// Each push emission maps to None when no message is held, otherwise to loyalty
			// message details.
			viewModel.pushMessageInfoBS
				.map(PushNotificationActiveCheckLoyaltyMessage)
		}
	}
}
