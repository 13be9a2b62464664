package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/** Collects the upstream flow with a [ScopedCollector] that forwards into the caller's [FlowCollector]. */
class CollectingFlow(private val flow: TransformFlow, private val collector: FlowCollector<Any?>) {
    suspend fun collectInto(scope: CoroutineScope) {
        // A fresh capture per call, so nothing carries over between collections.
        val capture = Ref.ObjectRef<Any?>()
        // Suspends until the upstream flow completes or fails.
        flow.upstream.collect(ScopedCollector(capture, scope, flow, collector))
    }
}
