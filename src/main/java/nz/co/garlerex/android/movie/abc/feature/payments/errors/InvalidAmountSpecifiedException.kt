/*
 * Its own gift card failure type, holding the affected card number.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.errors

class InvalidAmountSpecifiedException(cardNumber: String) : GiftCardException(cardNumber)
