/*
 * Outcome codes of Connect calls, read by Gson from either the constant's name or its number text,
 * and mapped from a bare number with findByAbbr. It has all of ExtendedResultCode's codes plus 15
 * to 25 for gift cards, refunds, members, loyalty and post-charge commit; code must stay equal to
 * each alternate.
 */
package nz.co.garlerex.android.movie.mobileApi.models

import com.google.gson.annotations.SerializedName

/**
 * Outcome of a Connect call, sent by name (`Result`) or by its number [code] (`ResponseCode`).
 */
enum class ResultCode(val code: Int) {
    /**
     * JSON "OK", "0" or the number 0 all read as OK, and Gson writes the name "OK"; an unlisted
     * value reads as null.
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
     * Codes from here to 25 exist only in this enum, not in ExtendedResultCode.
     */
    @SerializedName(value = "GiftCardNotFound", alternate = ["15"])
    GiftCardNotFound(15),
    @SerializedName(value = "GiftCardPinIncorrect", alternate = ["16"])
    GiftCardPinIncorrect(16),
    @SerializedName(value = "BookingAlreadyRefunded", alternate = ["17"])
    BookingAlreadyRefunded(17),
    @SerializedName(value = "NoLoyaltyMember", alternate = ["18"])
    NoLoyaltyMember(18),
    @SerializedName(value = "MemberNotFound", alternate = ["19"])
    MemberNotFound(19),
    @SerializedName(value = "MemberPasswordIncorrect", alternate = ["20"])
    MemberPasswordIncorrect(20),
    @SerializedName(value = "MemberEmailIncorrect", alternate = ["21"])
    MemberEmailIncorrect(21),
    @SerializedName(value = "LoyaltyUserNameAlreadyExists", alternate = ["22"])
    LoyaltyUserNameAlreadyExists(22),
    @SerializedName(value = "LoyaltyUserAlreadyRegistered", alternate = ["23"])
    LoyaltyUserAlreadyRegistered(23),
    @SerializedName(value = "LoyaltyNotSupportedAtCinema", alternate = ["24"])
    LoyaltyNotSupportedAtCinema(24),
    @SerializedName(value = "PostChargeCommitError", alternate = ["25"])
    PostChargeCommitError(25),
    /**
     * What findByAbbr falls back to for a number with no constant.
     */
    @SerializedName(value = "Unknown", alternate = ["99"])
    Unknown(99);

    companion object {
        /**
         * Scans the constants in order for the first whose code equals the argument; e.g. 17 gives
         * BookingAlreadyRefunded, while 42 or -1 gives Unknown. Codes are distinct, so at most one
         * matches.
         */
        @JvmStatic
        fun findByAbbr(code: Int): ResultCode = values().firstOrNull { it.code == code } ?: Unknown
    }
}
