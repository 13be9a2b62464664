package nz.co.garlerex.android.movie.abc.feature.concessions

/**
 * Posted on the bus when the concession popup commits a selection. It carries the order's
 * selections as they were before the commit, and whether to confirm it with a snackbar.
 */
class ConcessionPopupDidFinishEvent {
    var previousSelectedConcessions: SelectedConcessions? = null
        private set
    var isShowSnackbar: Boolean = false
        private set

    fun previous(previousSelectedConcessions: SelectedConcessions, isShowSnackbar: Boolean): ConcessionPopupDidFinishEvent {
        this.previousSelectedConcessions = previousSelectedConcessions
        this.isShowSnackbar = isShowSnackbar
        return this
    }
}
