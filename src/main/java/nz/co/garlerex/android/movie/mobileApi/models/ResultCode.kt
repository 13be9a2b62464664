package nz.co.garlerex.android.movie.mobileApi.models

/**
 * Outcome of a Connect call. The JSON carries the name in `Result`; the numeric `ResponseCode`
 * fields carry [code].
 */
enum class ResultCode(val code: Int) {
    OK(0),
    UnexpectedError(1),
    InvalidRequestData(2),
    SeatsUnavailable(3),
    SessionStarted(4),
    OrderAlreadyCompleted(5),
    VoucherNotValid(6),
    VoucherPinRequired(7),
    VoucherPinIncorrect(8),
    VouchersDisallowed(9),
    NumberOfVoucherRedemptionsExceeded(10),
    DuplicateVoucher(11),
    PaymentDeclined(12),
    InsufficientFunds(13),
    InsufficientPoints(14),
    GiftCardNotFound(15),
    GiftCardPinIncorrect(16),
    BookingAlreadyRefunded(17),
    NoLoyaltyMember(18),
    MemberNotFound(19),
    MemberPasswordIncorrect(20),
    MemberEmailIncorrect(21),
    LoyaltyUserNameAlreadyExists(22),
    LoyaltyUserAlreadyRegistered(23),
    LoyaltyNotSupportedAtCinema(24),
    Unknown(99);

    companion object {
        @JvmStatic
        fun findByAbbr(code: Int): ResultCode = values().firstOrNull { it.code == code } ?: Unknown
    }
}
