/*
 * Separate gift card failure class; keeps the card number in its message.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.errors

class EmptyGiftCardException(cardNumber: String) : GiftCardException(cardNumber)
