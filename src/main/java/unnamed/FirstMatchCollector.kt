package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

/** Stores the first value that matches the predicate and aborts the flow. */
internal class FirstMatchCollector<T>(
    private val predicate: suspend (T) -> Boolean,
    private val holder: Ref.ObjectRef<T?>
) : FlowCollector<T> {
    
    override suspend fun emit(value: T) {
        if (predicate(value)) {
            holder.element = value
            // Aborting here stops upstream emission after the first match, so later values are
            // never tested.
            throw AbortFlowException(this)
        }
    }
}
