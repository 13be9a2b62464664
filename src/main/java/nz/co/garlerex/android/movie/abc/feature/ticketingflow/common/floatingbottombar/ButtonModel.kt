/*
 * Describes one floating bottom bar button: an id, a label, an optional icon, a busy flag and a
 * stream of taps. action casts the tap stream back to the subject it defaults to and emits the
 * model itself, so subscribers learn which button was tapped. The companion builds preset buttons
 * with fixed labels and icons.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.databinding.ObservableBoolean
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import nz.co.garlerex.android.movie.abc.R

data class ButtonModel(val buttonId: Int, val buttonLabel: String,
                       @DrawableRes val buttonIconResId: Int?,
                       val activityInProgress: ObservableBoolean = ObservableBoolean(false),
                       val tappedEvent: Observable<ButtonModel> = PublishSubject.create()) {

    /**
     * The cast only holds while tappedEvent is a Subject, as the default PublishSubject is; a
     * plain Observable passed in throws ClassCastException.
     */
    fun action() {
        (tappedEvent as Subject<ButtonModel>).onNext(this)
    }

    companion object Factory {
        fun startMyOrder(@IdRes id: Int) = ButtonModel(buttonId = id,
                buttonLabel = "Start my order",
                buttonIconResId = R.drawable.ic_bottom_start_order)

        fun rateVisit(@IdRes id: Int) = ButtonModel(buttonId = id,
                buttonLabel = "Rate visit",
                buttonIconResId = R.drawable.ic_bottom_rate_visit)

        fun addFood(@IdRes id: Int) = ButtonModel(buttonId = id,
                buttonLabel = "AddFood",
                buttonIconResId = R.drawable.ic_bottom_add_food)

        fun refund(@IdRes id: Int) = ButtonModel(buttonId = id,
                buttonLabel = "Refund",
                buttonIconResId = R.drawable.ic_bottom_refund)

        fun getHelp(@IdRes id: Int) = ButtonModel(buttonId = id,
                buttonLabel = "Get help",
                buttonIconResId = R.drawable.ic_bottom_get_help)
    }

}
