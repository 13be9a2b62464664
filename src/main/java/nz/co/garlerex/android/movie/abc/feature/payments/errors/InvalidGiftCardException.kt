/*
 * Gift card failure caught by type; message names the card number.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.errors

class InvalidGiftCardException(cardNumber: String) : GiftCardException(cardNumber)
