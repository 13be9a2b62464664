/*
 * Lets the member answer a message with free text, which is sent trimmed once it is not blank.
 */
package nz.co.garlerex.android.movie.abc.feature.loyaltymessage.chooser

import android.text.InputType
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.widget.doAfterTextChanged
import nz.co.garlerex.android.movie.abc.R
import unnamed.LoyaltyMessage

/**
 * The response is free text.
 */
class TextLoyaltyMessageChooserFragment : BaseMessageChooserFragment() {

    private var input: EditText? = null

    override val buttonLabel: Int = R.string.loyalty_messages_chooser_send

    override fun addInput(container: FrameLayout, message: LoyaltyMessage) {
        val editText = EditText(container.context)
        // Multi-line text, with a capital at the start of each sentence.
        editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        editText.setHint(R.string.loyalty_messages_chooser_text_hint)
        editText.doAfterTextChanged { updateButton() }
        container.addView(editText)
        input = editText
    }

    /**
     * Blank or whitespace-only input gives null, which updateButton turns into a disabled send
     * button. For example, "  yes " is sent as "yes".
     */
    override fun responseValue(): String? =
        input?.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }

    companion object {
        const val TAG = "TextLoyaltyMessageChooserFragment"
    }
}
