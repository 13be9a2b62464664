/*
 * Pairs a button label with the URL string it carries.
 */
package nz.co.garlerex.android.movie.abc.models

data class InAppMessageButton(
    val text: String,
    val url: String
)
