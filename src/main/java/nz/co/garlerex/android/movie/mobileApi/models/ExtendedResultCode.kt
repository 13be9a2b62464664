/*
 * Order and ticket outcomes that Gson reads from either the constant's name or its number text.
 * The @SerializedName value is the name written out, and the alternate is the number, which must
 * stay equal to value. Codes 0 to 14 and 99 have the same names as in ResultCode.
 */
package nz.co.garlerex.android.movie.mobileApi.models

import com.google.gson.annotations.SerializedName

/**
 * The finer outcome of an order or ticket call, sent by name or by its number ([value]).
 */
enum class ExtendedResultCode(val value: Int) {
    /**
     * A JSON "OK" or "0" both read as OK, and writing OK gives "OK". An unlisted value such as
     * "42" reads as null, not Unknown.
     */
    @SerializedName(value = "OK", alternate = ["0"])
    OK(0),
    @SerializedName(value = "UnexpectedError", alternate = ["1"])
    UnexpectedError(1),
    @SerializedName(value = "InvalidRequestData", alternate = ["2"])
    InvalidRequestData(2),
    @SerializedName(value = "SeatsUnavailable", alternate = ["3"])
    SeatsUnavailable(3),
    @SerializedName(value = "SessionStarted", alternate = ["4"])
    SessionStarted(4),
    @SerializedName(value = "OrderAlreadyCompleted", alternate = ["5"])
    OrderAlreadyCompleted(5),
    @SerializedName(value = "VoucherNotValid", alternate = ["6"])
    VoucherNotValid(6),
    @SerializedName(value = "VoucherPinRequired", alternate = ["7"])
    VoucherPinRequired(7),
    @SerializedName(value = "VoucherPinIncorrect", alternate = ["8"])
    VoucherPinIncorrect(8),
    @SerializedName(value = "VouchersDisallowed", alternate = ["9"])
    VouchersDisallowed(9),
    @SerializedName(value = "NumberOfVoucherRedemptionsExceeded", alternate = ["10"])
    NumberOfVoucherRedemptionsExceeded(10),
    @SerializedName(value = "DuplicateVoucher", alternate = ["11"])
    DuplicateVoucher(11),
    @SerializedName(value = "PaymentDeclined", alternate = ["12"])
    PaymentDeclined(12),
    @SerializedName(value = "InsufficientFunds", alternate = ["13"])
    InsufficientFunds(13),
    @SerializedName(value = "InsufficientPoints", alternate = ["14"])
    InsufficientPoints(14),
    /**
     * Chosen only by "Unknown" or "99" in the JSON.
     */
    @SerializedName(value = "Unknown", alternate = ["99"])
    Unknown(99)
}
