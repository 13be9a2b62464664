/*
 * Runs a suspending operation after waiting until at least five seconds have passed since the
 * owner's last recorded operation, plus a fixed 200 ms pause, then records the completion time on
 * the owner.
 */
package unnamed

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay

internal class ThrottledOperation(
    private val owner: ThrottledClient,
    private val operation: suspend () -> Boolean
) {
    suspend operator fun invoke(): Boolean {
        // Keep at least five seconds since the last operation
        val remainingDelay = TimeUnit.SECONDS.toMillis(5) + owner.lastOperationTime - Clock.DEFAULT_CLOCK.currentTimeMillis()
        // For example, with the last operation at 10,000 ms and the clock now at 12,000 ms, 3,000
        // ms remain, but at 16,000 ms the value is -1,000 and there is no wait.
        if (remainingDelay > 0) {
            delay(remainingDelay)
        }

        delay(200)
        val result = operation()
        // The timestamp is set after the operation finishes, so spacing counts from its end, and a
        // throwing operation leaves it unchanged.
        owner.lastOperationTime = Clock.DEFAULT_CLOCK.currentTimeMillis()

        return result
    }
}
