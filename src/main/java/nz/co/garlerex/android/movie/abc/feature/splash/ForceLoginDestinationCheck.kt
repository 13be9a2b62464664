/*
 * Resolves a startup destination. When the input Optional is empty, each login status from
 * loginActionRequired is flattened through ForceLoginStatusHandler into a new Optional
 * destination.
 */
package nz.co.garlerex.android.movie.abc.feature.splash

import nz.co.garlerex.android.movie.abc.utils.Optional
import nz.co.garlerex.android.movie.abc.utils.get

import io.reactivex.Observable
import io.reactivex.ObservableSource

// Keeps an already resolved destination, otherwise derives one from the login status
internal class ForceLoginDestinationCheck(private val viewModel: MainViewModelImpl) : (
    Optional<MainRootDestination>
) -> ObservableSource<Optional<MainRootDestination>> by ({ dest ->
    dest.get()?.let { Observable.just(dest) } ?: viewModel.run {
        // Every status emitted here triggers one handler call and one inner stream.
        userLoginStatusService
            .loginActionRequired
            .flatMap(ForceLoginStatusHandler(viewModel))
    }
})
