/*
 * Binds a profile menu row and passes taps on the whole row to the listener through the
 * companion's onMenuEntryClick.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.loyaltydetails

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import nz.co.garlerex.android.movie.abc.R

/**
 * A menu row of the profile list: icon, label and a divider below all but the last row.
 */
class LoyaltyDetailsListMenuEntryViewHolder(
    view: View,
    private val listener: OnMenuEntryClickListener
) : RecyclerView.ViewHolder(view) {

    private val icon: ImageView = view.findViewById<ImageView>(R.id.loyaltydetails_menu_icon)!!
    private val text: TextView = view.findViewById<TextView>(R.id.loyaltydetails_menu_text)!!
    private val divider: View = view.findViewById<View>(R.id.loyaltydetails_menu_divider)!!

    fun bind(item: LoyaltyDetailsItemMenuEntry) {
        icon.setImageResource(item.iconResId)
        text.text = item.text
        divider.visibility = if (item.showDivider) View.VISIBLE else View.GONE
        // A viewId of 0 resets the id to NO_ID, so a recycled row never keeps the id of the entry
        // it showed before.
        if (item.viewId != 0) {
            itemView.id = item.viewId
        } else {
            itemView.id = View.NO_ID
        }
        // Replaced on each bind, so the tap reports the item now shown and not one from an earlier
        // bind.
        itemView.setOnClickListener { onMenuEntryClick(this, item, it) }
    }

    companion object {
        @JvmStatic
        fun onMenuEntryClick(holder: LoyaltyDetailsListMenuEntryViewHolder, item: LoyaltyDetailsItem, view: View) {
            holder.listener.onEntryClicked(item)
        }
    }
}
