/*
 * Inflates one selected third-party ticket row, whose remove button calls the listener given at
 * creation; setting Binding.model refreshes the label.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IOnTicketRemoveTap

/**
 * One third-party ticket already in the order: its card number and price, with a remove button.
 */
class SelectedThirdPartyTicketViewHolder(val binding: Binding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Views are looked up and the remove tap wired once, so rebinding a row only needs model to be
     * set.
     */
    class Binding(val root: View, private val listener: IOnTicketRemoveTap) {
        private val label = root.requireViewById<TextView>(R.id.tv_selected_line_label)

        init {
            root.requireViewById<Button>(R.id.btn_selected_line_remove).setOnClickListener { listener.remove() }
        }

        var model: ThirdPartyTicketModel? = null
            set(value) {
                field = value
                // Null parts are skipped: a null model empties the label, and a missing price
                // leaves only the card number with no trailing spaces.
                label.text = listOfNotNull(value?.cardNumber, value?.priceTotal).joinToString("  ")
            }
    }

    companion object {
        fun create(parent: ViewGroup, listener: IOnTicketRemoveTap) = SelectedThirdPartyTicketViewHolder(
            Binding(LayoutInflater.from(parent.context).inflate(R.layout.list_item_ticket_selected_line, parent, false), listener)
        )
    }
}
