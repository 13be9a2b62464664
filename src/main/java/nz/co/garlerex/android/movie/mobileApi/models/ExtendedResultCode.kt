package nz.co.garlerex.android.movie.mobileApi.models

/**
 * The finer outcome of an order or ticket call, sent by name.
 */
enum class ExtendedResultCode {
    OK,
    UnexpectedError,
    InvalidRequestData,
    SeatsUnavailable,
    SessionStarted,
    OrderAlreadyCompleted,
    VoucherNotValid,
    VoucherPinRequired,
    VoucherPinIncorrect,
    VouchersDisallowed,
    NumberOfVoucherRedemptionsExceeded,
    DuplicateVoucher,
    PaymentDeclined,
    InsufficientFunds,
    InsufficientPoints,
    Unknown
}
