/*
 * Shows a list of third-party tickets, each bound to a SelectedThirdPartyTicketViewHolder built
 * with the given listener. setSelectedTickets replaces the backing list with copies and uses
 * DiffUtil to notify the RecyclerView only about rows that changed. The callback compares items by
 * data-class equality, so its identity and contents checks always give the same answer.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

class ThirdPartyTicketListAdapter(val listener: ThirdPartyTicketSelectionViewHolder) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var thirdPartyTicketList = emptyList<ThirdPartyTicketModel>()

    /**
     * DiffUtil dispatching the adapter's changes.
     */
    inner class ThirdPartyTicketDiffUtilCallback(
            val newItems: List<ThirdPartyTicketModel>,
            val oldItems: List<ThirdPartyTicketModel>
    ) : DiffUtil.Callback() {
        // Items count as the same only when all fields are equal, so an edited ticket shows up as
        // a removal plus an insertion rather than a change.
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                newItems[newItemPosition] == oldItems[oldItemPosition]

        override fun getOldListSize() = oldItems.size

        override fun getNewListSize() = newItems.size

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                newItems[newItemPosition] == oldItems[oldItemPosition]
    }

    override fun getItemCount() = thirdPartyTicketList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SelectedThirdPartyTicketViewHolder -> {
                holder.binding.model = thirdPartyTicketList[position]
            }
        }
    }

    /**
     * viewType is ignored, so every row uses the same holder type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            SelectedThirdPartyTicketViewHolder.create(parent, listener)

    /**
     * Sets the new batch of data to the adapter.
     * @param tickets the new set of elements.
     */
    fun setSelectedTickets(tickets: List<ThirdPartyTicketModel>) {
        val oldList = thirdPartyTicketList
        // Builds a new list of copied models, so later changes to the caller's list do not alter
        // what the diff compared.
        val newList = tickets.map { it.copy() }

        // Assigned before dispatching so getItemCount already reports the new size when DiffUtil's
        // notifications arrive; oldList keeps the previous list for the diff.
        thirdPartyTicketList = newList

        DiffUtil.calculateDiff(
                ThirdPartyTicketDiffUtilCallback(newList, oldList)
        ).dispatchUpdatesTo(this)
    }
}
