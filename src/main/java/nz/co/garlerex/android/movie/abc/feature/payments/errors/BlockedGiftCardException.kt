package nz.co.garlerex.android.movie.abc.feature.payments.errors

/**
 * The card is locked after too many attempts; the server does not say which card.
 */
class BlockedGiftCardException : GiftCardException("")
