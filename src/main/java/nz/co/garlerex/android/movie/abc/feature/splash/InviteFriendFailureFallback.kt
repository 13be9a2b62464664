package nz.co.garlerex.android.movie.abc.feature.splash

import nz.co.garlerex.android.movie.abc.feature.splash.impl.InviteFriendFailedToLoadException

import io.reactivex.Observable as FilmDetailsModel2
import io.reactivex.ObservableSource as Source

// Falls back to the landing flow only when loading fails in the foreground
internal class InviteFriendFailureFallback(
    private val isForeground: Boolean,
    private val viewModel: MainViewModelImpl,
    private val source: FilmDetailsModel2<MainRootDestination>,
) : (Throwable) -> Source<MainRootDestination> by ({
    when {
        // In the background, or for any other error type, returns an empty stream
        // instead of running landingProcess.
        !isForeground || it !is InviteFriendFailedToLoadException -> FilmDetailsModel2.empty()
        else -> viewModel.landingProcess(source)
    }
})
