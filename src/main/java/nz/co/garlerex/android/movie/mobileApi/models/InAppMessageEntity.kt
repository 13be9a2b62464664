package nz.co.garlerex.android.movie.mobileApi.models

import org.joda.time.DateTime

/**
 * A message shown inside the app between two dates, with optional link buttons.
 */
data class InAppMessageEntity(
    val id: String?,
    val type: String?,
    val effectiveFrom: DateTime?,
    val effectiveTo: DateTime?,
    val version: String?,
    val title: String?,
    val message: String?,
    val buttons: List<Button>?,
    val showDismissButton: Boolean?
) {

    data class Button(val text: String?, val url: String?)
}
