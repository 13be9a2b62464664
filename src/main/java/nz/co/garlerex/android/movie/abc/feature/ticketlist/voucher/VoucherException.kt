/*
 * Sealed, so a when over a VoucherException can be exhaustive without an else branch; none of the
 * subclasses carries a message or cause, so the type alone gives the reason.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist.voucher

/**
 * A ticket voucher the server refused, by reason.
 */
sealed class VoucherException : Exception()

class VoucherNotValidException : VoucherException()

class VoucherPinIncorrectException : VoucherException()

class VoucherPinRequiredException : VoucherException()

class VouchersDisallowedException : VoucherException()

class VoucherDuplicateException : VoucherException()

class VoucherMaxRedemptionsExceededException : VoucherException()

class VoucherGeneralException : VoucherException()
