/*
 * Gift card failure subclass carrying the card number it concerns.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.errors

class InsufficientBalanceException(cardNumber: String) : GiftCardException(cardNumber)
