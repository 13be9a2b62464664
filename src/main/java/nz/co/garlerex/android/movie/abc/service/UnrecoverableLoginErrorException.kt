package nz.co.garlerex.android.movie.abc.service

/**
 * The saved login can no longer be used; the member must sign in again.
 */
class UnrecoverableLoginErrorException : RuntimeException()
