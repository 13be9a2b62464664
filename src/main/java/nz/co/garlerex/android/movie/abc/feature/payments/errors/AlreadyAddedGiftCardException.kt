/*
 * Gift card failure type of its own, carrying the card number.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.errors

class AlreadyAddedGiftCardException(cardNumber: String) : GiftCardException(cardNumber)
