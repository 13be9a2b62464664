/*
 * Shows a single-button alert listing the items of a failed concession order, one "description:
 * reason" line per item. The companion's show stores the list in the fragment arguments, and
 * onCreateDialog reads it back from there, so the dialog can be rebuilt from its arguments alone
 * after the fragment is recreated.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.sellinglimits

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import nz.co.garlerex.android.movie.abc.R

/**
 * Lists the concessions that were taken out of the order because they could not be sold
 */
class ConcessionFailedDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing list gives an empty message instead of a crash.
        val failedItems = requireArguments().getParcelableArrayList<ConcessionFailedViewData>(FAILED_ITEMS_KEY).orEmpty()
        return AlertDialog.Builder(requireContext())
                .setTitle(R.string.concession_failed_title)
                .setMessage(failedItems.joinToString("\n") { "${it.description}: ${it.reason}" })
                .setPositiveButton(android.R.string.ok) { _, _ -> dismiss() }
                .create()
    }

    companion object {
        private const val FAILED_ITEMS_KEY = "failedItems"
        private const val TAG = "ConcessionFailedDialog"

        fun show(manager: FragmentManager, failedItems: List<ConcessionFailedViewData>) {
            ConcessionFailedDialog().apply {
                // Copied into an ArrayList because the Bundle call takes only that type.
                arguments = Bundle().apply { putParcelableArrayList(FAILED_ITEMS_KEY, ArrayList(failedItems)) }
            }.show(manager, TAG)
        }
    }
}
