package nz.co.garlerex.android.movie.abc.feature.loyaltymessage.chooser

import android.widget.FrameLayout
import nz.co.garlerex.android.movie.abc.R
import unnamed.LoyaltyMessage

/**
 * A message that takes no response: the member can only delete it, which sends an empty response.
 */
class NoneLoyaltyMessageChooserFragment : BaseMessageChooserFragment() {

    override val buttonLabel: Int = R.string.loyalty_messages_chooser_delete

    override fun addInput(container: FrameLayout, message: LoyaltyMessage) {
    }

    override fun responseValue(): String = ""

    companion object {
        const val TAG = "NoneLoyaltyMessageChooserFragment"
    }
}
