package nz.co.garlerex.android.movie.abc.feature.splash

import nz.co.garlerex.android.movie.abc.feature.splash.impl.InviteFriendFailedToLoadException

import unnamed.CompletedFutureTask
import io.reactivex.Observable as FilmDetailsModel2
import io.reactivex.ObservableSource as Source

// Falls back to the landing flow only when loading fails in the foreground
internal class InviteFriendFailureFallback(
    private val isForeground: Boolean,
    private val viewModel: MainViewModelImpl,
    private val source: FilmDetailsModel2,
) : (Throwable) -> Source by ({
    when {
        // In the background, or for any other error type, returns CompletedFutureTask.INSTANCE
        // instead of running landingProcess.
        !isForeground || it !is InviteFriendFailedToLoadException -> CompletedFutureTask.INSTANCE
        else -> viewModel.landingProcess(source)
    }
})
