/*
 * A ResultState that carries the Throwable behind a failure.
 */
package nz.co.garlerex.android.movie.abc.utils

data class ResultStateError(val error: Throwable) : ResultState()
