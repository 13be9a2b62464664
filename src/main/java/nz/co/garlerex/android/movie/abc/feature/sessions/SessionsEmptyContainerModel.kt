/*
 * Holds the message text and spinner flag for the sessions empty state.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions

data class SessionsEmptyContainerModel(val message: String, val showSpinner: Boolean)
