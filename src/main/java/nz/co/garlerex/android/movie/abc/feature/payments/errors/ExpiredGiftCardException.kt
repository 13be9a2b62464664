/*
 * Distinct gift card failure, caught by class; holds the card number.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.errors

class ExpiredGiftCardException(cardNumber: String) : GiftCardException(cardNumber)
