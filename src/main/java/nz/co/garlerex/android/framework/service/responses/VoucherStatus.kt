package nz.co.garlerex.android.framework.service.responses

import com.google.gson.annotations.SerializedName

/**
 * Where a voucher stands: still usable, used up, past its expiry or cancelled.
 */
enum class VoucherStatus {
    @SerializedName("Active")
    ACTIVE,

    @SerializedName("Redeemed")
    REDEEMED,

    @SerializedName("Expired")
    EXPIRED,

    @SerializedName("Cancelled")
    CANCELLED
}
