/*
 * Reads each emitted value as a count and sends SharingCommand.START downstream when the first
 * count above zero arrives. startedFlag blocks any later START.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlin.jvm.internal.Ref

internal class StartOnceCollector(
    private val startedFlag: Ref.BooleanRef,
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {



    // Emits START downstream the first time a positive count arrives.
    suspend fun emitStartOnce(i: Int) {
        if (i > 0) {
            if (!startedFlag.element) {
                startedFlag.element = true
                downstream.emit(SharingCommand.START)
            }
        }
    }


    override suspend fun emit(value: Any?) {
        // A value that is not a Number throws ClassCastException. For example, counts 0, 2, 1 emit
        // START once, at 2.
        val i = (value as Number).toInt()
        emitStartOnce(i)
    }
}
