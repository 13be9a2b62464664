/*
 * Shows a full-height bottom sheet whose button label and message depend on a subscription flag
 * kept in the fragment arguments. With a subscription, the button only closes the sheet; without
 * one, it opens an alert that asks the user to confirm deletion. Confirming dismisses the alert,
 * calls the registered listener and then closes the sheet. The listener lives only in a field, so
 * it must be set through the setter before the button is pressed.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.updatemember

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.databinding.FragmentDialogDeleteAccountBottomSheetBinding

class DeleteAccountBottomSheet() : BottomSheetDialogFragment() {
    // The flag is kept in the arguments, so the sheet that the system makes again after a rotation
    // or a restore, through the constructor without arguments, still has it.
    constructor(hasSubscription: Boolean) : this() {
        arguments = Bundle().apply { putBoolean("hasSubscription", hasSubscription) }
    }
    /**
     * Read from the arguments on each access; requireArguments throws if the sheet has no
     * arguments bundle, and a missing key reads as false.
     */
    private val hasSubscription get() = requireArguments().getBoolean("hasSubscription")
    private lateinit var binding: FragmentDialogDeleteAccountBottomSheetBinding
    /**
     * While this is null, the button does nothing when there is no subscription, because the alert
     * is never shown.
     */
    private var listener: OnDeleteButtonClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentDialogDeleteAccountBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // The flag picks both texts, so a sheet with a subscription gets the matching label
            // and message together.
            deleteButton.text =
                requireContext().getText(
                    if (hasSubscription) {
                        R.string.delete_account_page_button_label_with_subscription
                    } else {
                        R.string.delete_account_page_button_label_without_subscription
                    },
                )
            dialogMessage.text =
                requireContext().getText(
                    if (hasSubscription) {
                        R.string.delete_account_page_message_with_subscription
                    } else {
                        R.string.delete_account_page_message_without_subscription
                    },
                )

            deleteButton.setOnClickListener {
                if (hasSubscription) {
                    dismiss()
                } else {
                    listener?.let { showConfirmationDialog(it) }
                }
            }
        }

        // Expand the sheet to full height once it has been laid out
        view.post {
            // Inside the posted block the view is attached, so its parent is the sheet container;
            // BottomSheetBehavior.from throws if that container carries no bottom sheet behavior.
            val bottomSheet = view.parent as View
            val behavior = BottomSheetBehavior.from(bottomSheet)
            val layoutParams =
                bottomSheet.layoutParams.apply {
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
            // The params are assigned back so the new full height is applied in a fresh layout
            // pass.
            bottomSheet.layoutParams = layoutParams
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    fun setOnDeleteButtonClickListener(clickListener: OnDeleteButtonClickListener) {
        listener = clickListener
    }

    private fun showConfirmationDialog(listener: OnDeleteButtonClickListener) {
        val builder = AlertDialog.Builder(requireContext())
        builder.apply {
            setTitle(R.string.delete_account_page_alert_title)
            setMessage(R.string.delete_account_page_alert_message)
            setPositiveButton(
                R.string.delete_account_page_alert_delete_button_label,
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    // The alert closes first, then the listener runs, and only after that is the
                    // sheet dismissed.
                    listener.onDeleteAccountSelected()
                    dismiss()
                },
            )
            setNegativeButton(
                R.string.delete_account_page_alert_cancel_button_label,
                DialogInterface.OnClickListener { _, _ -> dismiss() },
            )
        }
        builder.create().show()
    }
}
