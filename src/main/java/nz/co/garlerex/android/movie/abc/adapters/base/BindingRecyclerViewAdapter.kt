/*
 * Each item's layoutId serves as its view type, so onCreateViewHolder inflates that layout and
 * rows that share a layout are recycled together. onBindViewHolder hands the item to the row's
 * binding, and taps go out through positionClicked.
 */
package nz.co.garlerex.android.movie.abc.adapters.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Shows items that name their own data-binding layout. A tap on a row reports its position,
 * counted from 1.
 */
open class BindingRecyclerViewAdapter<T : BindingRecyclerViewAdapter.Item> : RecyclerView.Adapter<ItemViewHolder<T>>() {

    interface Item {
        val layoutId: Int
    }

    private val clicks = PublishSubject.create<Int>()

    val positionClicked: Observable<Int> = clicks

    var items: List<T> = emptyList()
        set(value) {
            // The list is copied, so later changes to the caller's list do not reach the rows
            // until items is set again.
            field = ArrayList(value)
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].layoutId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<T> =
        ItemViewHolder.create(parent, viewType, viewType)

    override fun onBindViewHolder(holder: ItemViewHolder<T>, position: Int) {
        holder.bind(items[position])
        holder.itemView.setOnClickListener {
            // The position is read at tap time rather than captured at bind, because rows may have
            // moved since then; NO_POSITION means the row is on its way out, so the tap is
            // dropped.
            val adapterPosition = holder.adapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) {
                clicks.onNext(adapterPosition + 1)
            }
        }
    }
}
