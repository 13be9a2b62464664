/*
 * Pairs a dialog title with its message as one immutable value.
 */
package nz.co.garlerex.android.movie.abc.feature.dialog

data class DialogInfo(
    val title: String,
    val message: String
)
