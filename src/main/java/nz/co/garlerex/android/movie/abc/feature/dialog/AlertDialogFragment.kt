/*
 * Shows a modal alert and reports its outcome to a listener under the caller's tag. newInstance
 * packs the tag, title, message and buttons into the arguments, onCreate unpacks them, and
 * onCreateDialog turns each button's position into a positive or negative AlertDialog button
 * handled by onClick. onClick and onDismiss share notifyDismiss so that a close by a button is not
 * reported twice.
 */
package nz.co.garlerex.android.movie.abc.feature.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.DialogFragment
import java.io.Serializable
import timber.log.Timber

class AlertDialogFragment : AppCompatDialogFragment(), DialogInterface.OnClickListener {

    companion object {

        private const val EXTRA_TAG = "extra-tag"
        private const val EXTRA_TITLE = "extra-title"
        private const val EXTRA_MESSAGE = "extra-value"
        private const val EXTRA_BUTTONS = "extra-buttons"

        fun newInstance(tag: String? = null, title:String? = null, message: String, vararg buttons: AlertButton): DialogFragment {
            val bundle = Bundle().apply {
                putString(EXTRA_TAG, tag)
                putString(EXTRA_TITLE, title)
                putString(EXTRA_MESSAGE, message)
                putSerializable(EXTRA_BUTTONS, buttons)
            }
            return AlertDialogFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Nulled in onDetach, so callbacks that arrive while detached do nothing.
     */
    private var listener: OnAlertDialogFragmentInteractionListener? = null

    private var customTag: String? = null
    private var title: String? = null
    private var message: String? = null
    private var alertButtons: Array<out AlertButton>? = null

    private var notifyDismiss: Boolean = true

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A parent fragment wins over the host; if neither implements the interface, nothing is
        // reported.
        if (parentFragment is OnAlertDialogFragmentInteractionListener) {
            listener = parentFragment as OnAlertDialogFragmentInteractionListener
        } else if (context is OnAlertDialogFragmentInteractionListener) {
            listener = context as OnAlertDialogFragmentInteractionListener
        }
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        // A button click also closes the dialog and reaches onDismiss afterwards; clearing this
        // flag keeps the click from being reported again as a dismissal.
        notifyDismiss = false
        when(which){
            DialogInterface.BUTTON_NEGATIVE -> listener?.onNegativeClicked(customTag)
            DialogInterface.BUTTON_POSITIVE -> listener?.onPositiveClicked(customTag)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // newInstance always sets arguments; a fragment made without them throws
        // IllegalStateException.
        arguments?.apply {
            customTag = getString(EXTRA_TAG)
            title = getString(EXTRA_TITLE)
            message = getString(EXTRA_MESSAGE)
            val buttons = getSerializable(EXTRA_BUTTONS) as Array<AlertButton>
            alertButtons = buttons
            // No buttons means one positive OK button; the Int argument resolves getString to the
            // fragment's resources, not to a Bundle key.
            if (buttons.isEmpty()) {
                Timber.d("using single dialog with 'ok' button")
                alertButtons = arrayOf(AlertButton(getString(android.R.string.ok), AlertButton.POSITIVE))
            }
        } ?: throw IllegalStateException()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(context!!).apply {
            setTitle(title)
            setMessage(message)
            // Buttons with any other position are skipped, and a repeated position replaces the
            // earlier label.
            alertButtons!!.forEach {
                when(it.position){
                    AlertButton.POSITIVE -> setPositiveButton(it.label, this@AlertDialogFragment)
                    AlertButton.NEGATIVE -> setNegativeButton(it.label, this@AlertDialogFragment)
                }
            }
        }

        return builder.create()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Only dismissals not caused by a button reach the listener here.
        if(notifyDismiss){
            listener?.onDismiss(customTag)
        }
    }

    interface OnAlertDialogFragmentInteractionListener {
        fun onNegativeClicked(tag: String?)
        fun onPositiveClicked(tag: String?)
        fun onDismiss(tag: String?)
    }

    /**
     * The position values equal DialogInterface.BUTTON_NEGATIVE and BUTTON_POSITIVE, the codes
     * onClick receives; Serializable so that buttons fit in the arguments Bundle.
     */
    open class AlertButton(val label: String, @param:Position val position: Long) : Serializable {
        @Retention(AnnotationRetention.RUNTIME)
        annotation class Position
        companion object {
            const val NEGATIVE = -2L
            const val POSITIVE = -1L
        }
    }

}
