/*
 * Turns a flat list of row models into RecyclerView rows by checking each model's interface.
 * getItemViewType picks a view type, onCreateViewHolder builds the holder for it, and
 * onBindViewHolder casts the model to what that holder binds. setModels swaps in the whole list
 * and redraws every row, so callers pass the complete list each time. Notices for switched-off
 * payments have no holder of their own: they use the general payment option row, which binds
 * either model kind.
 */
package nz.co.garlerex.android.movie.abc.adapters.payment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.databinding.FragmentCustomerDetailBinding
import nz.co.garlerex.android.movie.abc.databinding.ListItemPaymentCreditCardBinding
import nz.co.garlerex.android.movie.abc.databinding.ListItemPaymentGiftCardBinding
import nz.co.garlerex.android.movie.abc.feature.selection.ISectionHeadingRowViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.IDisabledPaymentMethodViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.ICustomerDetailViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ICreditCardPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IGiftCardPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IPaymentOptionViewModel

/**
 * The rows of the payment options screen: section headings, the customer details, the payment
 * options and the notice shown when paying is switched off. The adapter shows the list it is
 * given; the screen tells it of changes.
 */
class PaymentOptionsListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Any object may be stored here, but a row whose model matches none of the interfaces checked
     * in getItemViewType throws when that row is laid out.
     */
    private var models: List<Any> = emptyList()

    fun setModels(models: List<Any>) {
        this.models = models
        // Every row is redrawn with no diffing, since the adapter keeps no earlier list to compare
        // against.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = models.size

    /**
     * The first matching interface wins, so the credit card and gift card checks must stay before
     * IPaymentOptionViewModel. A model that is both a credit card option and a payment option is
     * shown as a credit card row.
     */
    override fun getItemViewType(position: Int): Int = when (val model = models[position]) {
        is ISectionHeadingRowViewModel -> TYPE_HEADING
        is ICustomerDetailViewModel -> TYPE_CUSTOMER_DETAILS
        is ICreditCardPaymentOptionViewModel -> TYPE_CREDIT_CARD
        is IGiftCardPaymentOptionViewModel -> TYPE_GIFT_CARD
        is IPaymentOptionViewModel -> TYPE_PAYMENT_OPTION
        is IDisabledPaymentMethodViewModel -> TYPE_DISABLED
        else -> throw IllegalArgumentException("Unsupported row: $model at position $position")
    }

    /**
     * TYPE_PAYMENT_OPTION and TYPE_DISABLED both reach the else branch, so both inflate
     * list_item_payment_option.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_HEADING -> HeadingViewHolder(inflater.inflate(R.layout.list_section_header, parent, false))
            TYPE_CUSTOMER_DETAILS -> CustomerDetailsViewHolder(FragmentCustomerDetailBinding.inflate(inflater, parent, false))
            TYPE_CREDIT_CARD -> CreditCardViewHolder(ListItemPaymentCreditCardBinding.inflate(inflater, parent, false))
            TYPE_GIFT_CARD -> GiftCardViewHolder(ListItemPaymentGiftCardBinding.inflate(inflater, parent, false))
            else -> PaymentOptionViewHolder(inflater.inflate(R.layout.list_item_payment_option, parent, false))
        }
    }

    /**
     * The holder's class decides the cast, and it matches because the holder was built for the
     * view type that getItemViewType gave this same position. PaymentOptionViewHolder gets the
     * model uncast because it serves two model kinds.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = models[position]
        when (holder) {
            is HeadingViewHolder -> holder.bind(model as ISectionHeadingRowViewModel)
            is CustomerDetailsViewHolder -> holder.bind(model as ICustomerDetailViewModel)
            is CreditCardViewHolder -> holder.bind(model as ICreditCardPaymentOptionViewModel)
            is GiftCardViewHolder -> holder.bind(model as IGiftCardPaymentOptionViewModel)
            is PaymentOptionViewHolder -> holder.bind(model)
        }
    }

    class HeadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! makes a layout without this id fail when the holder is created rather than at
         * bind.
         */
        private val title: TextView = itemView.findViewById(R.id.list_section_header_title)!!

        fun bind(model: ISectionHeadingRowViewModel) {
            // The title is read once at bind, so a later change to it shows only after the row is
            // bound again.
            title.text = model.title.get()
        }
    }

    class CustomerDetailsViewHolder(private val binding: FragmentCustomerDetailBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The customer details layout also fills a whole screen of its own; as a row it takes
            // only the height it needs.
            itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        fun bind(model: ICustomerDetailViewModel) {
            // executePendingBindings applies the new view model right away, so the row has its
            // content before RecyclerView measures it.
            binding.setViewModel(model)
            binding.executePendingBindings()
        }
    }

    /**
     * A payment option shown by its title and detail; tapping an enabled option selects it. The
     * notice for switched-off payments uses the same row, without the tap.
     */
    class PaymentOptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.payment_option_title)!!
        private val detail: TextView = itemView.findViewById(R.id.payment_option_detail)!!

        /**
         * Takes Any because the row serves both payment options and the disabled-payment notice;
         * any other model leaves the views as they were.
         */
        fun bind(model: Any) {
            if (model is IPaymentOptionViewModel) {
                val detailText = model.paymentOptionDetail.get()
                title.text = model.title
                detail.text = detailText
                // A null or empty detail hides the line, so the title stands alone with no blank
                // gap below it.
                detail.visibility = if (detailText.isNullOrEmpty()) View.GONE else View.VISIBLE
                itemView.isEnabled = model.optionIsEnabled.get()
                // The activated state marks the selected option.
                itemView.isActivated = model.optionIsSelected.get()
                // Enablement is checked again at tap time, so an option switched off after binding
                // ignores taps until it is rebound.
                itemView.setOnClickListener { if (model.optionIsEnabled.get()) model.select() }
            } else if (model is IDisabledPaymentMethodViewModel) {
                title.text = model.text.get()
                detail.visibility = View.GONE
                // Activation and the click listener are reset because this holder may be recycled
                // from a payment option row that set them.
                itemView.isActivated = false
                itemView.setOnClickListener(null)
            }
        }
    }

    /**
     * The view type ids only need to be distinct within this adapter.
     */
    companion object {
        private const val TYPE_HEADING = 1
        private const val TYPE_CUSTOMER_DETAILS = 2
        private const val TYPE_CREDIT_CARD = 3
        private const val TYPE_PAYMENT_OPTION = 4
        private const val TYPE_DISABLED = 5
        private const val TYPE_GIFT_CARD = 6
    }
}
