package nz.co.garlerex.android.movie.mobileApi.models

/**
 * Asks whether feedback can be sent; the call carries no parameters.
 */
class GetFeedbackAvailabilityRequest
