package nz.co.garlerex.android.movie.abc.feature.splash

import nz.co.garlerex.android.movie.abc.feature.splash.impl.InviteFriendFailedToLoadException

import io.reactivex.Observable
import io.reactivex.ObservableSource

// Falls back to the landing flow only when loading fails in the foreground
internal class InviteFriendFailureFallback(
    private val isForeground: Boolean,
    private val viewModel: MainViewModelImpl,
    private val source: Observable<MainRootDestination>,
) : (Throwable) -> ObservableSource<MainRootDestination> by ({
    when {
        // In the background, or for any other error type, returns an empty stream
        // instead of running landingProcess.
        !isForeground || it !is InviteFriendFailedToLoadException -> Observable.empty()
        else -> viewModel.landingProcess(source)
    }
})
