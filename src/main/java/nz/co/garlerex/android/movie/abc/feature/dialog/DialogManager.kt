package nz.co.garlerex.android.movie.abc.feature.dialog

import android.app.Activity
import androidx.annotation.StringRes
import org.joda.time.DateTime
import io.reactivex.Single
import io.reactivex.disposables.Disposable

interface DialogManager {

    /**
     * Shows an Alert Dialog. Translates the passed in resource ids to strings
     *
     * @param title  Optional resource id for the dialog title.
     */
    fun showAlertDialog(@StringRes title: Int = 0, @StringRes message: Int, @StringRes positiveButtonLabelId: Int, @StringRes negativeButtonLabelId: Int = 0, cancelable: Boolean = false): Single<Long>

    /**
     * Shows an Alert Dialog.
     *
     * @param title               Optional title for the dialog.
     * @param message             Body of the dialog.
     * @param positiveButtonLabel Text deciding what the positive/affirmative button should say..
     * @param negativeButtonLabel Text deciding what the negative button should say, or null for no button.
     */
    fun showAlertDialog(title: String? = null, message: String, positiveButtonLabel: String, negativeButtonLabel: String? = null, cancelable: Boolean = false, activity: Activity? = null): Single<Long>

    fun onDismiss(tag: String?)

    fun onNegativeClicked(tag: String?)

    fun onPositiveClicked(tag: String?)

    fun forceDismiss()

    fun showDatePickerDialog(defaultDate: DateTime, range: ValidDateRange? = null): Single<DateTime>
}

/**
 * Shows the dialog for its own sake: which button closed it, or a dismissal, is ignored.
 */
fun Single<Long>.show(): Disposable = subscribe({}, {})
