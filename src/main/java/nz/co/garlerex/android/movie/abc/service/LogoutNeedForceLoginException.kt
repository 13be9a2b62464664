package nz.co.garlerex.android.movie.abc.service

/**
 * The member was signed out and has to sign in again before going on.
 */
class LogoutNeedForceLoginException : RuntimeException()
