/*
 * A separate gift card failure type that keeps the card number.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.errors

class UnableToValidateGiftCardException(cardNumber: String) : GiftCardException(cardNumber)
