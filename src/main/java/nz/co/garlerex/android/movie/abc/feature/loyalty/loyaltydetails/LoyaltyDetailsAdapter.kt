/*
 * Turns a list of profile items into rows, using each item's type ordinal as the row's view type.
 * onCreateViewHolder maps the ordinal back to a type and inflates that type's layout, and
 * onBindViewHolder fills the holder chosen by the item's class. Button and menu holders receive
 * the listener, so the adapter only passes taps through, and update swaps the whole list and
 * redraws every row.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.loyaltydetails

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import nz.co.garlerex.android.movie.abc.R

/**
 * The rows of the profile screen: the member (or guest) header, an optional highlighted button and
 * the menu entries. Taps on buttons and entries go to the listener.
 */
class LoyaltyDetailsAdapter(
    private var items: List<LoyaltyDetailsItem>,
    private val listener: OnMenuEntryClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaces the list without diffing, so every visible row is rebound.
     */
    fun update(newItems: List<LoyaltyDetailsItem>) {
        items = newItems
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * The ordinal serves as the view type so that onCreateViewHolder can recover the item type
     * from it; reordering LoyaltyDetailsItemType changes the numbers but keeps the two in step.
     */
    override fun getItemViewType(position: Int): Int = items[position].type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (LoyaltyDetailsItemType.values()[viewType]) {
            LoyaltyDetailsItemType.TYPE_MENU_ENTRY ->
                LoyaltyDetailsListMenuEntryViewHolder(inflater.inflate(R.layout.loyaltydetails_list_menu_entry, parent, false), listener)
            LoyaltyDetailsItemType.TYPE_BUTTON ->
                LoyaltyDetailsListButtonViewHolder(inflater.inflate(R.layout.loyaltydetails_list_button, parent, false), listener)
            LoyaltyDetailsItemType.TYPE_HEADER ->
                HeaderViewHolder(inflater.inflate(R.layout.loyaltydetails_list_header, parent, false))
            // The guest header has nothing to bind, so a bare holder over its layout is enough,
            // and onBindViewHolder has no branch for it.
            LoyaltyDetailsItemType.TYPE_HEADER_ANON ->
                object : RecyclerView.ViewHolder(inflater.inflate(R.layout.loyaltydetails_list_header_anon, parent, false)) {}
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is LoyaltyDetailsItemMenuEntry -> (holder as LoyaltyDetailsListMenuEntryViewHolder).bind(item)
            is LoyaltyDetailsItemButton -> (holder as LoyaltyDetailsListButtonViewHolder).bind(item)
            is LoyaltyDetailsItemHeader -> (holder as HeaderViewHolder).bind(item)
        }
    }

    private class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val photo: ImageView = view.findViewById<ImageView>(R.id.loyaltydetails_header_photo)!!
        private val name: TextView = view.findViewById<TextView>(R.id.loyaltydetails_header_name)!!
        private val club: TextView = view.findViewById<TextView>(R.id.loyaltydetails_header_club)!!
        private val level: TextView = view.findViewById<TextView>(R.id.loyaltydetails_header_level)!!
        private val balances: LinearLayout = view.findViewById<LinearLayout>(R.id.loyaltydetails_header_balances)!!
        private val giftCard: TextView = view.findViewById<TextView>(R.id.loyaltydetails_header_gift_card)!!

        fun bind(item: LoyaltyDetailsItemHeader) {
            // The photo is decoded only when the file exists; with no file, a missing file or a
            // failed decode, the bitmap is null and the photo view is hidden.
            val bitmap = item.memberPhoto?.takeIf { it.exists() }?.let { BitmapFactory.decodeFile(it.path) }
            photo.setImageBitmap(bitmap)
            photo.visibility = if (bitmap != null) View.VISIBLE else View.GONE
            showText(name, item.name)
            showText(club, item.club)
            showText(level, item.level)
            // The gift card line appears only with a card name; for example name Gift and balance
            // $20 show "Gift: $20", and a missing balance shows the name alone.
            showText(giftCard, item.giftCardName?.let { cardName -> listOfNotNull(cardName, item.giftCardBalance).joinToString(": ") })

            // The balance lines are rebuilt on each bind, because a recycled holder would
            // otherwise keep the previous member's lines.
            balances.removeAllViews()
            item.balances.forEach { balance ->
                val line = TextView(itemView.context)
                // Each balance becomes one text of up to three lines with null parts left out; the
                // main balance gets larger 18sp text.
                line.text = listOfNotNull(balance.balance, balance.description, balance.expiringPoints).joinToString("\n")
                if (balance.isDefault) {
                    line.textSize = 18f
                }
                balances.addView(line)
            }
        }

        private fun showText(view: TextView, text: String?) {
            view.text = text
            view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
}
