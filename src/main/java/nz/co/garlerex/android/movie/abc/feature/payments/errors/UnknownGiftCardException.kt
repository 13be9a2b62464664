/*
 * Distinct gift card failure, with the card number in its message.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.errors

class UnknownGiftCardException(cardNumber: String) : GiftCardException(cardNumber)
