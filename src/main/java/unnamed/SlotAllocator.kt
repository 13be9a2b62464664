/*
 * Hands out shared-flow slots to subscribers and takes them back, holding a lock on this object.
 * allocateSlot creates the array on first use and doubles it once size reaches its length. It then
 * probes round-robin from nextIndex until a slot accepts allocation. freeSlot lowers size and
 * resumes any continuations the slot returns. Both methods keep the optional subscriber-count
 * state in step. subscriptionCount creates that state on first access, starting from the current
 * size.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot

abstract class SlotAllocator {
    @JvmField
    var slots: Array<AbstractSharedFlowSlot<Any>?>? = null
    @JvmField
    var size: Int = 0
    @JvmField
    var nextIndex = 0
    @JvmField
    var subscriptionFlow: IntValueState? = null

    val subscriptionCount: IntValueState
        get() =
            synchronized(this) {
                (subscriptionFlow ?: IntValueState(1, Int.MAX_VALUE, BufferOverflow.DROP_OLDEST).also {
                    it.emitValue(size)
                    subscriptionFlow = it
                })
            }

    abstract fun createSlot(): AbstractSharedFlowSlot<Any>
    abstract fun createSlotArray(): Array<AbstractSharedFlowSlot<Any>?>

    fun allocateSlot(): AbstractSharedFlowSlot<Any> {
        val result: AbstractSharedFlowSlot<Any>
        val subscriptionCount: IntValueState?
        synchronized(this) {
            val current = this.slots
            val slots =
                if (current == null) {
                    createSlotArray().also { this.slots = it }
                } else if (size >= current.size) {
                    // For example, a full array of 4 becomes 8, and the new null entries are
                    // filled by createSlot as probing reaches them.
                    current.copyOf(current.size * 2).also { this.slots = it }
                } else current
            // Probe slots round-robin from nextIndex until one can be allocated.
            var index = nextIndex
            var slot: AbstractSharedFlowSlot<Any>
            do {
                slot =
                    slots[index]
                        ?: createSlot().also { slots[index] = it }
                index++
                if (index >= slots.size) index = 0
            } while (!slot.allocateLocked(this))
            nextIndex = index
            size++
            subscriptionCount = subscriptionFlow
            result = slot
        }
        // The count update runs after the lock is released, using the reference captured inside
        // it.
        subscriptionCount?.addToValue(1)
        return result
    }

    fun freeSlot(slot: AbstractSharedFlowSlot<Any>) {
        val subscriptionCount: IntValueState?
        val updateCount: Array<Continuation<Unit>?>
        synchronized(this) {
            size--
            subscriptionCount = subscriptionFlow
            if (size == 0) nextIndex = 0
            updateCount = slot.freeLocked(this)
        }
        // Continuations are resumed outside the lock, so resumed code never runs while this object
        // is locked.
        updateCount.forEach { it?.resumeWith(Result.success(Unit)) }
        subscriptionCount?.addToValue(-1)
    }
}
