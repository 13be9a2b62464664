/*
 * Sends the queue's pending operations as one batch per call: the first pending item, plus the run
 * of similar items after it where allowed. Before batching, it sends the initial operation if
 * there is no current one, and it drops blocked operations from the pending list under the queue's
 * lock. Items leave the list only after their batch is sent, and each list change is followed by
 * notifyChanged. The method returns true when there is nothing left to do or the batch was sent,
 * and false when a send fails.
 */
package unnamed

import kotlin.concurrent.withLock

class PendingOperationProcessor(private val queue: OperationQueue) {
    suspend fun process(): Boolean {
        // If queue is disabled or empty, we should stop processing.
        if (!queue.enabled || queue.pending().isEmpty()) return true
        // Without a current operation, the initial one has to be sent first.
        if (queue.current() == null) {
            val started = queue.sendOperation(InitialOperation.DEFAULT)
            queue.notifyChanged()
            // If the initial operation did not start, the call returns false and the pending items
            // stay in the list.
            if (!started) return false
        }
        queue.lock.withLock {
            queue.replaceAll((queue.pending())
                .filter { !queue.isBlocked(it.operation) }
            )
        }
        queue.notifyChanged()

        // The first item starts the batch, and remaining keeps the rest in order.
        val remaining = gt0.X(queue.pending())
        val batch = if (remaining.isEmpty()) {
            null
        } else {
            val first = remaining.removeAt(0)
            when (val operation = first.operation) {
                is Operation.Update -> {
                    // Consecutive updates are merged into a single update.
                    val items = mutableListOf(first)
                    val primaryMutations = operation.primaryMutations.orEmpty().toMutableList()
                    val secondaryMutations = operation.secondaryMutations.orEmpty().toMutableList()
                    val tertiaryMutations = operation.tertiaryMutations.orEmpty().toMutableList()
                    // The loop stops at the first item that is not an update. For pending Update
                    // A, Update B and then a groupable C, one merged update covers A and B, and C
                    // waits for the next call.
                    for (next in remaining) {
                        val nextOperation = next.operation
                        if (nextOperation !is Operation.Update) break
                        nextOperation.primaryMutations?.let { primaryMutations.addAll(it) }
                        nextOperation.secondaryMutations?.let { secondaryMutations.addAll(it) }
                        nextOperation.tertiaryMutations?.let { tertiaryMutations.addAll(it) }
                        items.add(next)
                    }
                    OperationBatch(
                        items,
                        Operation.Update(
                            PrimaryMutations.collapse(primaryMutations),
                            SecondaryMutations.collapse(secondaryMutations),
                            TertiaryMutations.collapse(tertiaryMutations)
                        )
                    )
                }
                is GroupableOperation, is Operation.Groupable -> {
                    // When the queue is congested, a groupable item is sent on its own.
                    if (!queue.isCongested()) {
                        val items = mutableListOf(first)
                        for (next in remaining) {
                            val nextOperation = next.operation
                            if (nextOperation !is GroupableOperation && nextOperation !is Operation.Groupable) break
                            items.add(next)
                        }
                        OperationBatch(items, gt0.F(items).operation)
                    } else {
                        OperationBatch(listOf(first), operation)
                    }
                }
                else -> OperationBatch(listOf(first), operation)
            }
        }
        if (batch == null) return true

        // The queue lock is not held while the batch is sent; it is taken again only for the
        // removal.
        val result = queue.sendOperation(batch.operation)
        // The request failed, so don't remove it from the queue.
        if (result) {
            // Sent successfully.
            val removedHashCodes = batch.items.map { it.hash }
            // Removal matches by hash, so any pending item that shares a hash with a sent item is
            // removed too.
            queue.lock.withLock {
                queue.replaceAll((queue.pending())
                    .filter { it.hash !in removedHashCodes }
                )
            }
        }
        queue.notifyChanged()
        return result
    }
}
