package nz.co.garlerex.android.movie.abc.feature.payments.errors

/**
 * Base of the gift card failures; [cardNumber] names the card the failure is about.
 */
abstract class GiftCardException(val cardNumber: String) : Exception("Gift card $cardNumber")
