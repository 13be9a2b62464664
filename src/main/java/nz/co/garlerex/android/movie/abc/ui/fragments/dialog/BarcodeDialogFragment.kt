/*
 * Builds an alert dialog whose only content is a SimpleMembershipCardView for the barcode text and
 * format stored by newInstance. The card sits in a full-width container whose height comes from a
 * dimension resource. The dialog's single OK button just closes it.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.app.DialogFragment
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.zxing.BarcodeFormat
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.ui.views.SimpleMembershipCardView

/**
 * The member's card barcode at a size a scanner can read.
 */
class BarcodeDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing barcode becomes an empty string, and a missing or wrongly typed format falls
        // back to CODE_128, so the dialog still builds from incomplete arguments.
        val barcode = arguments.getString(ARG_BARCODE) ?: ""
        val format = arguments.getSerializable(ARG_FORMAT) as? BarcodeFormat ?: BarcodeFormat.CODE_128
        val container = FrameLayout(activity)
        val height = resources.getDimensionPixelSize(R.dimen.booking_detail_qrcode_height)
        container.addView(SimpleMembershipCardView(activity, barcode, format),
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
        return AlertDialog.Builder(activity)
            .setView(container)
            .setPositiveButton(R.string.general_ok, null)
            .create()
    }

    companion object {
        private const val ARG_BARCODE = "barcode"
        private const val ARG_FORMAT = "format"

        /**
         * The class's simple name, for use as the dialog fragment's tag.
         */
        val TAG: String = BarcodeDialogFragment::class.java.simpleName

        fun newInstance(barcode: String, format: BarcodeFormat): BarcodeDialogFragment =
            BarcodeDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_BARCODE, barcode)
                    putSerializable(ARG_FORMAT, format)
                }
            }
    }
}
