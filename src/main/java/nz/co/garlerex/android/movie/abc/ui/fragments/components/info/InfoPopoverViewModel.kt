package nz.co.garlerex.android.movie.abc.ui.fragments.components.info

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import io.reactivex.Observable

/**
 * The state a popover shows over a booking: its texts, its button, whether it is visible and
 * whether its action is under way. R is what a successful action yields.
 */
abstract class InfoPopoverViewModel<R> {

    val activityInProgress = ObservableBoolean(false)
    val buttonText = ObservableField<String>()
    val heroText = ObservableField<String>()
    val message = ObservableField<String>()
    val showButton = ObservableBoolean(true)
    val title = ObservableField<String>()
    val visible = ObservableBoolean(true)

    abstract val actionSucceedEvent: Observable<*>
    abstract val actionFailedEvent: Observable<*>
    abstract val visibilityChangedEvent: Observable<*>

    /**
     * Runs the popover's button action.
     */
    abstract fun action()

    /**
     * Closes the popover.
     */
    abstract fun dismiss()
}
