package nz.co.garlerex.android.movie.abc.feature.loyaltymessage.chooser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import javax.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.feature.actionbar.ActionBarUtilsKt
import nz.co.garlerex.android.movie.abc.feature.loyaltymessage.LoyaltyMessageController
import nz.co.garlerex.android.movie.abc.interfaces.StatefulProgressButton
import nz.co.garlerex.android.movie.abc.ui.fragments.content.VistaContentFragment
import unnamed.LoyaltyMessage

/**
 * Shows the message being answered with an input for its response type, and sends the response
 * through the controller, which shows and hides the progress on the button while it is sent.
 */
abstract class BaseMessageChooserFragment : VistaContentFragment(), StatefulProgressButton {

    @Inject
    private lateinit var loyaltyMessageController: LoyaltyMessageController

    private lateinit var rootView: View

    override val button: Button
        get() = find(R.id.loyalty_message_chooser_button)

    override val progressBar: ProgressBar?
        get() = find(R.id.loyalty_message_chooser_progress)

    @get:StringRes
    protected abstract val buttonLabel: Int

    /**
     * Adds the response input for the message to the container, if the type has one.
     */
    protected abstract fun addInput(container: FrameLayout, message: LoyaltyMessage)

    /**
     * The response to send, or null while the input holds no valid response.
     */
    protected abstract fun responseValue(): String?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.fragment_loyalty_message_chooser, container, false)
        val message = loyaltyMessageController.selectedMessage
        find<TextView>(R.id.loyalty_message_chooser_subject).text = message?.MessageSubject
        find<TextView>(R.id.loyalty_message_chooser_text).text = message?.MessageText
        if (message != null) {
            addInput(find(R.id.loyalty_message_chooser_input), message)
        }
        button.setText(buttonLabel)
        button.setOnClickListener { responseValue()?.let { loyaltyMessageController.respond(it) } }
        updateButton()
        return rootView
    }

    override fun onResume() {
        super.onResume()
        val toolbar = find<Toolbar>(R.id.toolbar)
        (activity as? AppCompatActivity)?.let { ActionBarUtilsKt.setupActionBar(it, toolbar) }
        toolbar.setTitle(R.string.loyalty_details_notifications)
        loyaltyMessageController.setCurrentChooser(this)
    }

    override fun onPause() {
        loyaltyMessageController.clearCurrentChooser()
        super.onPause()
    }

    /**
     * Id 0 puts back the chooser's own label.
     */
    override fun hideProgress(@StringRes textId: Int) {
        hideProgress(getText(if (textId == 0) buttonLabel else textId))
    }

    private fun <T : View> find(@IdRes id: Int): T = checkNotNull(rootView.findViewById(id))

    protected fun updateButton() {
        button.isEnabled = loyaltyMessageController.selectedMessage != null && responseValue() != null
    }
}
