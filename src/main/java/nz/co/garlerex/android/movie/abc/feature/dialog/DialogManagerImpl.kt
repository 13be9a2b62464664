/*
 * Turns dialogs into RxJava Singles. For alerts, showAlertDialog builds the button list and
 * createSource returns a Single that, on each subscription, makes a random tag, stores its emitter
 * in map under that tag and shows an AlertDialogFragment with the same tag. onPositiveClicked,
 * onNegativeClicked and onDismiss later find the emitter by tag, complete or fail it, and remove
 * the entry. Nothing is shown until subscription, and each subscription shows a new dialog. Date
 * pickers skip the map and complete their emitter directly.
 */
package nz.co.garlerex.android.movie.abc.feature.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.inject.Inject
import java.util.UUID
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.loyalty.login.LoyaltyLoginActivity
import org.joda.time.DateTimeZone
import org.joda.time.DateTime
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleCreate
import io.reactivex.SingleEmitter
import unnamed.trace

class DialogManagerImpl @Inject
constructor(private val contextProvider: IContextProvider,
            private val stringResources: StringResources) : DialogManager {

    // Entries live from subscription until the first callback for that tag; later callbacks for
    // the same tag find nothing and do nothing.
    private val map = HashMap<String, SingleEmitter<Long>>()

    // Overwritten by each new alert, so forceDismiss reaches only the most recent one; date
    // pickers are never stored here.
    private var currentDialog: DialogFragment? = null

    @SuppressLint("WrongConstant")
    override fun showAlertDialog(title: String?, message: String, positiveButtonLabel: String, negativeButtonLabel: String?, cancelable: Boolean, activity: Activity?): Single<Long> {
        // An explicit activity wins over the provider's current one; with neither, this throws at
        // call time, before any Single exists.
        val currentActivity = activity ?: contextProvider.currentActivity ?: throw IllegalStateException("Activity should not be null")

        val buttons = mutableListOf(
            AlertDialogFragment.AlertButton(positiveButtonLabel, AlertDialogFragment.AlertButton.POSITIVE))

        negativeButtonLabel?.apply { buttons.add(AlertDialogFragment.AlertButton(negativeButtonLabel, AlertDialogFragment.AlertButton.NEGATIVE)) }

        // no dialog is shown over the loyalty login screen
        if (currentActivity is LoyaltyLoginActivity) {
            // Subscribers get 0 at once, a value that matches neither POSITIVE (-1) nor NEGATIVE
            // (-2).
            return Single.just(0L);
        }

        return createSource { tag ->
            currentDialog = AlertDialogFragment.newInstance(tag, title, message, *buttons.toTypedArray()).apply {
                isCancelable = cancelable
            }
            // The fragment tag equals the map key, and the activity must be a FragmentActivity.
            currentDialog?.show((currentActivity as FragmentActivity).supportFragmentManager, tag)
        }
    }

    /**
     * Shows an Alert Dialog. Translates the passed in resource ids to strings
     *
     * @param titleId  Optional resource id for the dialog title.
     */
    override fun showAlertDialog(titleId: Int, messageId: Int, positiveButtonLabelId: Int, negativeButtonLabelId: Int, cancelable: Boolean): Single<Long> {
        // A resource id of 0 means absent: a title id of 0 gives a null title, and a negative id
        // of 0 leaves only the positive button.
        val title = titleId.takeIf { it != 0 }?.run {
            stringResources.getString(this)
        }

        val message = stringResources.getString(messageId)
        val positiveButtonLabel = stringResources.getString(positiveButtonLabelId)

        val negativeButtonLabel = negativeButtonLabelId.takeIf { it != 0 }?.run {
            stringResources.getString(this)
        }

        // No activity is passed, so the provider's current activity is used.
        return showAlertDialog(title, message, positiveButtonLabel, negativeButtonLabel, cancelable)
    }

    override fun showDatePickerDialog(defaultDate: DateTime, range: ValidDateRange?): Single<DateTime> {
        val currentActivity = contextProvider.currentActivity ?: throw IllegalStateException("Activity should not be null")
        return SingleCreate<DateTime> { emitter ->
            // date picker uses 0 based month, so -1 from the 1 based month of year
            val dialog = DatePickerDialog(currentActivity, DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                emitter.onSuccess(DateTime(year, month + 1, dayOfMonth, 0, 0, DateTimeZone.UTC))
            }, defaultDate.year, defaultDate.monthOfYear - 1, defaultDate.dayOfMonth)

            range?.apply {
                dialog.datePicker.minDate = minDate.millis
                dialog.datePicker.maxDate = maxDate.millis
            }

            // tryOnError, unlike onError, does not raise the error globally if the subscriber has
            // already disposed.
            dialog.setOnCancelListener { emitter.tryOnError(RuntimeException("User dismissed dialog")) }
            dialog.show()
        }
    }

    override fun onDismiss(tag: String?) {
        tag?.trace()
        map[tag]?.tryOnError(RuntimeException("User dismissed dialog"))
        map.remove(tag)
    }

    override fun onNegativeClicked(tag: String?) {
        tag?.trace()
        map[tag]?.onSuccess(AlertDialogFragment.AlertButton.NEGATIVE)
        map.remove(tag)
    }

    override fun onPositiveClicked(tag: String?) {
        tag?.trace()
        map[tag]?.onSuccess(AlertDialogFragment.AlertButton.POSITIVE)
        map.remove(tag)
    }

    override fun forceDismiss() {
        // a dialog whose screen has gone, or is stopped, can't be dismissed by a transaction
        currentDialog?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
    }


    // Registers the emitter before starting the dialog, so a callback for the tag can find its
    // entry.
    private fun createSource(dialogStarter: (String) -> Unit): Single<Long> = SingleCreate<Long> { emitter ->
        // this UUID is used to get a reference to the source you can get in the onInteraction of the fragment
        val tag = UUID.randomUUID().toString()
        map[tag] = emitter;
        dialogStarter.invoke(tag)
    }

}
