package nz.co.garlerex.android.movie.abc.utils

/**
 * State of a loading operation: idle, loading, succeeded, or failed (ResultStateError).
 */
sealed class ResultState

object ResultStateIdle : ResultState()

object ResultStateLoading : ResultState()

object ResultStateSuccess : ResultState()
