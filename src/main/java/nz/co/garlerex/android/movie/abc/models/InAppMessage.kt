/*
 * Holds an in-app message: id and text are required; effective dates, version, title and buttons
 * are nullable; type defaults to Unknown.
 */
package nz.co.garlerex.android.movie.abc.models

import org.joda.time.DateTime

data class InAppMessage(
    val id: String,
    val type: InAppMessageType = InAppMessageType.Unknown,
    val effectiveFrom: DateTime?,
    val effectiveTo: DateTime?,
    val version: String?,
    val title: String?,
    val message: String,
    val buttons: List<InAppMessageButton>?,
    val showDismissButton: Boolean = false
)
