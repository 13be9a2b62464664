/*
 * Shows a single-button alert titled with a concession description and listing its selling times
 * day by day. show puts the description and the list into the fragment arguments, and
 * onCreateDialog builds the dialog from them, so the dialog can be rebuilt after the fragment is
 * recreated.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.sellinglimits

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Shows on which days and hours a time-restricted concession is sold
 */
class SellingTimeDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val arguments = requireArguments()
        val availability = arguments.getParcelableArrayList<SellingTimeViewData>(AVAILABILITY_KEY).orEmpty()
        // Each entry gives two lines, day then times, and entries are joined by a newline, so two
        // entries make four lines.
        return AlertDialog.Builder(requireContext())
                .setTitle(arguments.getString(DESCRIPTION_KEY))
                .setMessage(availability.joinToString("\n") { "${it.dayOfWeek}\n${it.availability}" })
                .setPositiveButton(android.R.string.ok) { _, _ -> dismiss() }
                .create()
    }

    companion object {
        private const val DESCRIPTION_KEY = "description"
        private const val AVAILABILITY_KEY = "availability"
        private const val TAG = "SellingTimeDialog"

        fun show(manager: FragmentManager, description: String, availability: List<SellingTimeViewData>) {
            SellingTimeDialog().apply {
                arguments = Bundle().apply {
                    putString(DESCRIPTION_KEY, description)
                    putParcelableArrayList(AVAILABILITY_KEY, ArrayList(availability))
                }
            }.show(manager, TAG)
        }

        /**
         * JvmStatic exposes this to Java callers as a static method of the class; it only
         * dismisses the given dialog.
         */
        @JvmStatic
        fun onButtonClicked(dialog: SellingTimeDialog, view: View) {
            dialog.dismiss()
        }
    }
}
