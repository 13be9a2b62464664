/*
 * Emits the checkable view's current checked state once into the given collector.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

suspend fun CheckableSource.checkedChangesCollector(collector: FlowCollector<Boolean>) {
    collector.emit(checkableView.isChecked())
}
