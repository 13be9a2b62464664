/*
 * Each holder fetches a view model when it is created and reuses it for every message it binds.
 * bind stores the message, hands it to the view model, and copies out the title, text, action
 * label, accent colour and dismissibility. The click listeners are set once in init and act
 * through the view model and the last bound message, so they stay correct when the holder is
 * recycled. A dismiss tap also tells the Listener, so the list can drop the row.
 */
package nz.co.garlerex.android.movie.abc.adapters.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.messages.IInAppMessageViewModel
import nz.co.garlerex.android.movie.abc.models.InAppMessage

/**
 * An in-app message shown among a list's rows, with its button and, when allowed, a dismiss button.
 */
class InAppMessageViewHolder(itemView: View, private val listener: Listener) : RecyclerView.ViewHolder(itemView) {

    interface Listener {
        fun onMessageDismissed(message: InAppMessage)
    }

    private val viewModel: IInAppMessageViewModel = Injection.getInjector().getInstance(IInAppMessageViewModel::class.java)
    private val title: TextView = itemView.findViewById(R.id.in_app_message_title)!!
    private val text: TextView = itemView.findViewById(R.id.in_app_message_text)!!
    private val action: Button = itemView.findViewById(R.id.in_app_message_action)!!
    private val dismiss: Button = itemView.findViewById(R.id.in_app_message_dismiss)!!
    /**
     * This is null until the first bind; a dismiss tap before then still calls viewModel.dismiss,
     * but the listener is not notified.
     */
    private var message: InAppMessage? = null

    init {
        action.setOnClickListener { viewModel.action() }
        dismiss.setOnClickListener {
            viewModel.dismiss()
            // The listener gets the message from the most recent bind.
            message?.let { listener.onMessageDismissed(it) }
        }
    }

    fun bind(message: InAppMessage) {
        this.message = message
        viewModel.bind(message)
        title.text = viewModel.title
        // A null or empty title hides the view, so no blank line is left above the text.
        title.visibility = if (viewModel.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        text.text = viewModel.message
        val label = viewModel.actionLabel
        action.text = label
        // A null or empty action label hides the button entirely.
        action.visibility = if (label.isNullOrEmpty()) View.GONE else View.VISIBLE
        action.setTextColor(viewModel.secondaryAccentColor)
        dismiss.visibility = if (viewModel.dismissible) View.VISIBLE else View.GONE
    }

    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, listener: Listener): InAppMessageViewHolder =
            InAppMessageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_in_app_message, parent, false), listener)
    }
}
