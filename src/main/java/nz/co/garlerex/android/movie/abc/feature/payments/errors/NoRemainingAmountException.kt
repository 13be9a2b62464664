/*
 * Gift card failure subclass; carries the number of the card involved.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.errors

class NoRemainingAmountException(cardNumber: String) : GiftCardException(cardNumber)
