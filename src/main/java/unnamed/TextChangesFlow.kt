/*
 * Emits the EditText's current text to this collector as a String.
 */
package unnamed

import android.widget.EditText
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<String>.emitTextChanges(text: EditText) = emit(text.text.toString())
