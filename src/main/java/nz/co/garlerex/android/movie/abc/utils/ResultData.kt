/*
 * Pairs a ResultState with optional data of a non-null type T.
 */
package nz.co.garlerex.android.movie.abc.utils

data class ResultData<out T : Any>(
    val state: ResultState,
    val data: T?
)
