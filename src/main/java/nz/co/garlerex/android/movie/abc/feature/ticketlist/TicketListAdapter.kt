/*
 * Shows the ticket list rows in a RecyclerView, creating a view holder per row kind and passing
 * taps and typing on to TicketListViewModel. The view type number given to RecyclerView is the
 * ordinal of each item's TicketListItemType, and onCreateViewHolder maps it back through values().
 * refresh swaps in a new row list, lets DiffUtil work out the changes, then tells
 * VoucherAddedListener when the total of selected vouchers grew. The voucher form and subscription
 * rows rebuild their lines of selected items on every bind, each line carrying a remove button
 * that calls back into the view model.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.databinding.ListItemThirdPartyTicketRowItemBinding
import nz.co.garlerex.android.movie.abc.databinding.SelectionInfoRowBinding
import nz.co.garlerex.android.movie.abc.databinding.SelectionQuantityStepperRowBinding
import nz.co.garlerex.android.movie.abc.databinding.ViewTicketCounterBinding
import nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty.ThirdPartyTicketSelectionViewHolder

/**
 * The rows of the ticket list, one view type per TicketListItemType (its ordinal).
 */
class TicketListAdapter(
    private val viewModel: TicketListViewModel,
    private val voucherAddedListener: VoucherAddedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty; only refresh replaces it, and the adapter never edits the list it holds.
     */
    private var items = emptyList<TicketListItem>()

    override fun getItemCount() = items.size

    /**
     * Using the ordinal as the view type is what lets onCreateViewHolder index values() with it
     * directly.
     */
    override fun getItemViewType(position: Int) = items[position].type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (TicketListItemType.values()[viewType]) {
            TicketListItemType.VIEW_TYPE_TICKET_HEADER -> HeaderViewHolder(inflate(parent, R.layout.list_item_ticket_header))
            TicketListItemType.VIEW_TYPE_ACCESSIBILITY -> AccessibilityInfoViewHolder(SelectionInfoRowBinding.inflate(LayoutInflater.from(parent.context), parent, false), null)
            TicketListItemType.VIEW_TYPE_VOUCHER_ENTRY_ITEM ->
                VoucherEntryViewHolder(inflate(parent, R.layout.list_item_ticket_voucher_entry), viewModel)
            TicketListItemType.VIEW_TYPE_NORMAL_TICKET,
            TicketListItemType.VIEW_TYPE_TEASER_TICKET -> NormalTicketViewHolder(SelectionQuantityStepperRowBinding.inflate(LayoutInflater.from(parent.context), parent, false), viewModel)
            TicketListItemType.VIEW_TYPE_THIRD_PARTY_TICKET -> ThirdPartyTicketSelectionViewHolder(ListItemThirdPartyTicketRowItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), viewModel, null)
            TicketListItemType.VIEW_TYPE_SUBSCRIPTION_TICKET ->
                SubscriptionTicketViewHolder(inflate(parent, R.layout.list_item_subscription_ticket), viewModel)
            TicketListItemType.VIEW_TYPE_TICKET_COUNTER -> TicketCounterViewHolder(ViewTicketCounterBinding.inflate(LayoutInflater.from(parent.context), parent, false), null)
            TicketListItemType.VIEW_TYPE_TICKET_FOOTER -> FooterViewHolder(View(parent.context))
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast assumes the holder was created for this item's type; rows whose item class has
        // no branch fall to else and stay as created.
        when (val item = items[position]) {
            is TicketListItemTicketHeader -> (holder as HeaderViewHolder).bind(item)
            is TicketListItemVoucherEntryForm -> (holder as VoucherEntryViewHolder).bind(item)
            is TicketListItemTicket -> (holder as NormalTicketViewHolder).bindToTicketType(item)
            is TicketListItemTeaserTicket -> (holder as NormalTicketViewHolder).bindToTicketType(item)
            is TicketListItemThirdPartyTicket -> (holder as ThirdPartyTicketSelectionViewHolder).bind(item)
            is TicketListItemSubscriptionTicket -> (holder as SubscriptionTicketViewHolder).bind(item)
            is TicketListItemTicketCounter -> (holder as TicketCounterViewHolder).bind(item)
            else -> Unit
        }
    }

    /**
     * Replaces the rows; a voucher that joined the form tells the listener, so the list can show it.
     */
    fun refresh(newItems: List<TicketListItem>) {
        // The old list is kept before items is replaced, so both the diff and the voucher count
        // compare against the previous rows; items must already hold the new list when updates are
        // dispatched, as RecyclerView reads it while applying them.
        val oldItems = items
        items = newItems
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldItems.size
            override fun getNewListSize() = newItems.size
            // Identity comes from the item's own isItemTheSame, while content uses equals, so a
            // row that is the same item but changed gets rebound.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                newItems[newItemPosition].isItemTheSame(oldItems[oldItemPosition])

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                newItems[newItemPosition] == oldItems[oldItemPosition]
        }).dispatchUpdatesTo(this)
        // Compares totals across all voucher form rows: 1 selected before and 2 after fires once,
        // while removing one, or swapping one for another, fires nothing.
        if (voucherCount(newItems) > voucherCount(oldItems)) {
            voucherAddedListener.onVoucherAdded()
        }
    }

    /**
     * Sums selectedVouchers over every voucher form row; a list with none counts 0.
     */
    private fun voucherCount(list: List<TicketListItem>) =
        list.filterIsInstance<TicketListItemVoucherEntryForm>().sumOf { it.selectedVouchers.size }

    private fun inflate(parent: ViewGroup, layout: Int): View =
        LayoutInflater.from(parent.context).inflate(layout, parent, false)

    /**
     * The footer carries no data and is never bound.
     */
    private class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view)

    private class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // requireViewById throws when the id is missing from the inflated layout, so a wrong
        // layout fails when the holder is created rather than on bind.
        private val title = view.requireViewById<TextView>(R.id.tv_ticket_header_title)
        private val session = view.requireViewById<TextView>(R.id.tv_ticket_header_session)

        fun bind(item: TicketListItemTicketHeader) {
            title.text = item.filmTitle
            session.text = item.sessionDetails
        }
    }

    /**
     * Listeners are attached once in init, so a rebound holder keeps sending to the same view
     * model and needs no per-bind setup.
     */
    private class VoucherEntryViewHolder(view: View, private val viewModel: TicketListViewModel) : RecyclerView.ViewHolder(view) {
        private val selected = view.requireViewById<LinearLayout>(R.id.ll_voucher_selected)
        private val barcode = view.requireViewById<EditText>(R.id.et_voucher_barcode)
        private val pin = view.requireViewById<EditText>(R.id.et_voucher_pin)
        private val scan = view.requireViewById<Button>(R.id.btn_voucher_scan)
        private val add = view.requireViewById<Button>(R.id.btn_voucher_add)
        private val loading = view.requireViewById<ProgressBar>(R.id.pb_voucher_loading)

        init {
            // One watcher serves both fields and always sends both texts, so the view model gets
            // the barcode and PIN together whichever one changed.
            val watcher = object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    viewModel.updateVoucherBarcodeFromInput(barcode.text.toString(), pin.text.toString())
                }

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit
            }
            scan.setOnClickListener { viewModel.scanBarcode() }
            add.setOnClickListener {
                // The PIN is sent only when its field is shown and not empty, otherwise null, so
                // text left in a hidden PIN field is not used.
                viewModel.requestVoucher(barcode.text.toString(), pin.text.toString().takeIf { pin.visibility == View.VISIBLE && it.isNotEmpty() })
            }
            barcode.addTextChangedListener(watcher)
            pin.addTextChangedListener(watcher)
        }

        fun bind(item: TicketListItemVoucherEntryForm) {
            // Lines are rebuilt from scratch on each bind; without clearing first, a rebind would
            // stack duplicate lines.
            selected.removeAllViews()
            item.selectedVouchers.forEach { voucher ->
                selected.addView(selectedLine(selected, "${voucher.barcode}  ${voucher.price}") {
                    // Removal is keyed by the id of the voucher's ticket.
                    viewModel.removeVoucher(voucher.ticket.id)
                })
            }
            // Limits below 1 are raised to 1, so a maximum of 0 still lets one character be typed
            // instead of blocking all input.
            barcode.filters = arrayOf(InputFilter.LengthFilter(item.maximumBarcodeLength.coerceAtLeast(1)))
            pin.filters = arrayOf(InputFilter.LengthFilter(item.maximumPinLength.coerceAtLeast(1)))
            // Text is set only when it differs, because setText fires the watcher, which would
            // report an unchanged value back to the view model; a null PIN compares and sets as
            // empty text.
            if (barcode.text.toString() != item.barcode) barcode.setText(item.barcode)
            if (pin.text.toString() != item.pin.orEmpty()) pin.setText(item.pin.orEmpty())
            pin.visibility = if (item.pinRequired) View.VISIBLE else View.GONE
            // ADD_DISABLED keeps the fields editable but only ENABLED allows adding; any other
            // state, LOADING among them, locks the whole form.
            val formEnabled = item.formState == VoucherFormState.ENABLED || item.formState == VoucherFormState.ADD_DISABLED
            barcode.isEnabled = formEnabled
            pin.isEnabled = formEnabled
            scan.isEnabled = formEnabled
            add.isEnabled = item.formState == VoucherFormState.ENABLED
            loading.visibility = if (item.formState == VoucherFormState.LOADING) View.VISIBLE else View.GONE
            // VOUCHER focuses the barcode field just like BARCODE, and null leaves focus where it
            // is; focus is requested again on every bind while the item carries the request.
            when (item.focusRequest) {
                VoucherFocusRequest.BARCODE, VoucherFocusRequest.VOUCHER -> barcode.requestFocus()
                VoucherFocusRequest.PIN -> pin.requestFocus()
                null -> Unit
            }
        }
    }

    /**
     * Subscription ticket row: add asks the view model for a ticket, and each picked ticket gets a
     * removable line.
     */
    private class SubscriptionTicketViewHolder(view: View, private val viewModel: TicketListViewModel) : RecyclerView.ViewHolder(view) {
        private val name = view.requireViewById<TextView>(R.id.tv_subscription_name)
        private val price = view.requireViewById<TextView>(R.id.tv_subscription_price)
        private val add = view.requireViewById<Button>(R.id.btn_subscription_add)
        private val selected = view.requireViewById<LinearLayout>(R.id.ll_subscription_selected)

        fun bind(item: TicketListItemSubscriptionTicket) {
            name.text = item.ticketName
            // A missing money or points part is left out; with both present they are joined by two
            // spaces, with one it shows alone.
            price.text = listOfNotNull(item.ticketPriceMoney, item.ticketPricePoints).joinToString("  ")
            add.isEnabled = item.incrementEnabled
            // The listener is set on every bind, not once, because it captures the item currently
            // bound.
            add.setOnClickListener { viewModel.requestSubscriptionTicket(item) }
            selected.removeAllViews()
            // Removal is keyed by card number, so selected tickets are told apart by their card.
            item.selectedTickets.forEach { ticket ->
                selected.addView(selectedLine(selected, "${ticket.name}  ${ticket.price}") {
                    viewModel.removeSubscriptionTicket(ticket.cardNumber)
                })
            }
        }
    }
}

/**
 * Inflates one selected-item line with the parent's layout params but without attaching it,
 * leaving the caller to add it; its remove button runs onRemove.
 */
private fun selectedLine(parent: ViewGroup, label: String, onRemove: () -> Unit): View =
    LayoutInflater.from(parent.context).inflate(R.layout.list_item_ticket_selected_line, parent, false).apply {
        requireViewById<TextView>(R.id.tv_selected_line_label).text = label
        requireViewById<Button>(R.id.btn_selected_line_remove).setOnClickListener { onRemove() }
    }
