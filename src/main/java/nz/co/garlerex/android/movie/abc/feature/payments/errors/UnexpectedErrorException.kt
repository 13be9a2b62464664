/*
 * Gift card failure subclass holding the number of the card concerned.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.errors

class UnexpectedErrorException(cardNumber: String) : GiftCardException(cardNumber)
