package nz.co.garlerex.android.movie.abc.adapters.base

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import nz.co.garlerex.android.movie.abc.adapters.viewholders.InAppMessageViewHolder
import nz.co.garlerex.android.movie.abc.models.InAppMessage

/**
 * List item supporting base class that allows inserting [InAppMessage] instances in positions independent of any data changes
 */
abstract class WithInAppMessageListAdapter<T, VH : RecyclerView.ViewHolder> : FilterableListAdapter<T, RecyclerView.ViewHolder>(),
        InAppMessageViewHolder.Listener {

    /**
     * Listener for notifying when a message is dismissed
     */
    var dismissMessageListener: OnMessageDismissedListener? = null

    /**
     * Keyed by adapter position, counting messages. Only built in buildMessagesMap, so the keys
     * never exceed the combined item count.
     */
    private val messageConfigurations = mutableMapOf<Int, MessageConfiguration>()

    /**
     * Lays messages out by preferredPosition. A message keeps its preferred slot if that slot lies
     * within the list as it grows; otherwise it goes to the next slot at the end. Example: with 3
     * data items and preferred positions 1 and 10, the messages land at 1 and 4, giving 5 rows.
     */
    private fun buildMessagesMap(messages: Collection<MessageConfiguration>) {
        messageConfigurations.clear()

        // Data rows only, since the base count excludes messages.
        val dataItemsCount = super.getItemCount()
        messages.sortedBy { it.preferredPosition }
                .forEachIndexed { index, messageConfiguration ->
                    if (messageConfiguration.preferredPosition < dataItemsCount + index) {
                        messageConfigurations[messageConfiguration.preferredPosition] = messageConfiguration
                    } else {
                        messageConfigurations[dataItemsCount + index] = messageConfiguration
                    }
                }
    }

    /**
     * Turns an adapter position into a data index. With messages at 1 and 4, position 3 has one
     * message before it, so it reads data item 2.
     */
    private fun countMessagesBefore(position: Int) = messageConfigurations.keys.filter { it < position }.size

    private fun findMessageConfiguration(position: Int): MessageConfiguration? =
            messageConfigurations[position]

    private fun findNearestMessage(position: Int) = messageConfigurations.keys.filter { it < position }.sorted().lastOrNull()?.let { messageConfigurations[it] }

    override fun getItem(position: Int): T? {
        findMessageConfiguration(position)?.let {
            // Messages are never basic list items, they are simply an extra item of the list view
            throw IllegalArgumentException("Item at position $position is Message and should not be requested")
        }

        // Shift left past the message rows above this position.
        return super.getItem(position - countMessagesBefore(position))
    }

    override fun getItemCount(): Int {
        return super.getItemCount() + messageConfigurations.size
    }

    @Suppress("OverridingDeprecatedMember")
    final override fun getItemId(position: Int): Long {
        findMessageConfiguration(position)?.let {
            // Derived from the message id rather than its position, so the row keeps its id when
            // the data around it shifts.
            return "message_${it.message.id}".hashCode().toLong()
        }

        return getRealItemId(position)
    }

    override fun getItemViewType(position: Int): Int {
        return if (findMessageConfiguration(position) != null) {
            // TYPE_MESSAGE must not equal any view type that subclasses return.
            TYPE_MESSAGE
        } else {
            super.getItemViewType(position)
        }
    }

    /**
     * Binds message rows itself and delegates all other rows to [onBindItemViewHolder].
     */
    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is InAppMessageViewHolder) {
            // If no message is mapped to this position, the holder is left unbound.
            findMessageConfiguration(position)?.let {
                holder.bind(it.message)
            }
        } else {
            @Suppress("UNCHECKED_CAST")
            onBindItemViewHolder(holder as VH, position)
        }
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_MESSAGE) {
            InAppMessageViewHolder.create(parent, this)
        } else {
            onCreateItemViewHolder(parent, viewType)
        }
    }

    /**
     * Constructs a view holder for a list item based on [viewType].
     */
    abstract fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    /**
     * Provides the item ID for a non-message item at [position].
     */
    abstract fun getRealItemId(position: Int): Long

    /**
     * Bind view holder created via [onCreateItemViewHolder] to an item.
     */
    abstract fun onBindItemViewHolder(holder: VH, position: Int)

    override fun onListPreparationFinished() {
        // Re-lays existing messages against the new data count. Each configuration still holds its
        // preferredPosition, so a message pushed to the end returns to its preferred slot once
        // there are enough data rows.
        buildMessagesMap(messageConfigurations.values.toList())

        super.onListPreparationFinished()
    }

    override fun onMessageDismissed(message: InAppMessage) {
        dismissMessageListener?.onMessageDismissed(message)
    }

    /**
     * Sets [InAppMessage]s to be presented by the adapter and notifies that the whole data set changed.
     *
     * @param messages List of [MessageConfiguration]s to be displayed
     */
    fun setInAppMessages(messages: List<MessageConfiguration>) {
        buildMessagesMap(messages)
        // The whole row layout may move, so targeted notifications are not possible.
        notifyDataSetChanged()
    }

    /**
     * Represents a "safe" method of inserting a message into a list of items by providing a
     * [preferredPosition] that will not clash with the current number of items in the data set.
     */
    data class MessageConfiguration(val message: InAppMessage, val preferredPosition: Int)

    /**
     * Listener for when a message is dismissed from the in-app list.
     */
    interface OnMessageDismissedListener {
        /**
         * Fired when a message is dismissed from the in-app list.
         *
         * @param message The relevant message
         */
        fun onMessageDismissed(message: InAppMessage)
    }

    companion object {
        private const val TYPE_MESSAGE = -112
    }
}
