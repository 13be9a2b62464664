package nz.co.garlerex.android.movie.abc.feature.loyaltymessage.chooser

import android.view.View
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import nz.co.garlerex.android.movie.abc.R
import unnamed.LoyaltyMessage

/**
 * The response is one of the options that the message lists, one a line, each line starting with
 * "-", "*", "•" or a number followed by "." or ")". The chosen option's text is sent.
 */
class ListLoyaltyMessageChooserFragment : BaseMessageChooserFragment() {

    private var options: RadioGroup? = null

    override val buttonLabel: Int = R.string.loyalty_messages_chooser_send

    override fun addInput(container: FrameLayout, message: LoyaltyMessage) {
        val group = RadioGroup(container.context)
        responseOptions(message.MessageText).forEach { option ->
            group.addView(RadioButton(container.context).apply {
                id = View.generateViewId()
                text = option
            })
        }
        group.setOnCheckedChangeListener { _, _ -> updateButton() }
        container.addView(group)
        options = group
    }

    override fun responseValue(): String? =
        options?.let { group -> group.findViewById<RadioButton>(group.checkedRadioButtonId)?.text?.toString() }

    companion object {
        const val TAG = "ListLoyaltyMessageChooserFragment"

        private val OPTION_LINE = Regex("""^\s*(?:[-*•]|\d+[.)])\s+(.+)$""")

        fun responseOptions(messageText: String?): List<String> =
            messageText?.lines()?.mapNotNull { OPTION_LINE.find(it)?.groupValues?.get(1)?.trim() }.orEmpty()
    }
}
