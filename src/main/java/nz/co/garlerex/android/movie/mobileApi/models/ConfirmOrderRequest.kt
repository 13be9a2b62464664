package nz.co.garlerex.android.movie.mobileApi.models

/**
 * Completes an order: who it is for and how it is paid. Every property has a default, so the
 * request can be built empty and filled in field by field.
 */
data class ConfirmOrderRequest(
    var userSessionId: String? = null,
    var customerName: String? = null,
    var customerEmail: String? = null,
    var customerPhone: String? = null,
    var customerZipCode: String? = null,
    var paymentInfoCollection: List<PaymentInfoEntity>? = null
)
