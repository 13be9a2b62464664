package nz.co.garlerex.android.movie.abc.service

/**
 * The member's loyalty access token has expired and must be refreshed.
 */
class LoyaltyAccessTokenExpiredException : RuntimeException()
