/*
 * Lets the member answer a message with a whole number; the send button is enabled only while the
 * input parses as one.
 */
package nz.co.garlerex.android.movie.abc.feature.loyaltymessage.chooser

import android.text.InputType
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.widget.doAfterTextChanged
import nz.co.garlerex.android.movie.abc.R
import unnamed.LoyaltyMessage

/**
 * The response is a whole number.
 */
class NumberLoyaltyMessageChooserFragment : BaseMessageChooserFragment() {

    private var input: EditText? = null

    override val buttonLabel: Int = R.string.loyalty_messages_chooser_send

    override fun addInput(container: FrameLayout, message: LoyaltyMessage) {
        val editText = EditText(container.context)
        // Numeric keyboard that also allows a minus sign.
        editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
        editText.setHint(R.string.loyalty_messages_chooser_number_hint)
        editText.doAfterTextChanged { updateButton() }
        container.addView(editText)
        input = editText
    }

    /**
     * The trimmed text is sent only if it parses as a Long. For example, " -12 " gives "-12",
     * while "3.5" or an empty field gives null and keeps send disabled.
     */
    override fun responseValue(): String? =
        input?.text?.toString()?.trim()?.takeIf { it.toLongOrNull() != null }

    companion object {
        const val TAG = "NumberLoyaltyMessageChooserFragment"
    }
}
