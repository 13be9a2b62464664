package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

/**
 * The OCBC payment app is not installed, so the started payment cannot be completed.
 */
class OcbcAppNotFoundError : Exception("OCBC app not installed")
