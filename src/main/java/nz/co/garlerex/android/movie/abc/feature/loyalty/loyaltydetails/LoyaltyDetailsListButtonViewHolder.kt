/*
 * Binds the highlighted button: its text, a start icon at its own size, and a click handler that
 * hands the bound item to the listener through the companion's onButtonClick.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.loyaltydetails

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import nz.co.garlerex.android.movie.abc.R

/**
 * The highlighted first entry of the profile list, shown as a button with its icon.
 */
class LoyaltyDetailsListButtonViewHolder(
    view: View,
    private val listener: OnMenuEntryClickListener
) : RecyclerView.ViewHolder(view) {

    private val button: Button = view.findViewById<Button>(R.id.loyaltydetails_button)!!

    fun bind(item: LoyaltyDetailsItemButton) {
        button.text = item.text
        button.setCompoundDrawablesRelativeWithIntrinsicBounds(item.iconResId, 0, 0, 0)
        // The handler is set again on each bind, so a tap always reports the item now shown.
        button.setOnClickListener { onButtonClick(this, item, it) }
    }

    companion object {
        @JvmStatic
        fun onButtonClick(holder: LoyaltyDetailsListButtonViewHolder, item: LoyaltyDetailsItem, view: View) {
            holder.listener.onEntryClicked(item)
        }
    }
}
