/*
 * Defines a flow collector action that emits a single false value.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal val emitFalseFlow: suspend FlowCollector<Boolean>.() -> Unit = { emit(false) }
