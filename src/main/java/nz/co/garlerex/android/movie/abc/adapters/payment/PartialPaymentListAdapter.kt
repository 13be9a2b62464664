package nz.co.garlerex.android.movie.abc.adapters.payment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.total.TotalPartialPaymentViewModel

/**
 * The payments already put towards an order, such as gift cards, each with its amount and a button
 * to take it off again. The adapter shows the list it is given; the screen tells it of changes.
 */
class PartialPaymentListAdapter : RecyclerView.Adapter<PartialPaymentListAdapter.PartialPaymentViewHolder>() {

    private var models: List<TotalPartialPaymentViewModel> = emptyList()

    fun setModels(models: List<TotalPartialPaymentViewModel>) {
        this.models = models
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = models.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PartialPaymentViewHolder =
        PartialPaymentViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_partial_payment, parent, false))

    override fun onBindViewHolder(holder: PartialPaymentViewHolder, position: Int) {
        holder.bind(models[position])
    }

    class PartialPaymentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.partial_payment_title)!!
        private val amount: TextView = itemView.findViewById(R.id.partial_payment_amount)!!
        private val remove: View = itemView.findViewById(R.id.partial_payment_remove)!!

        fun bind(model: TotalPartialPaymentViewModel) {
            title.text = model.title
            amount.text = model.amount
            remove.setOnClickListener { model.remove() }
        }
    }
}
