/*
 * Tells whether a discount code is available and gives a numeric reason when it is not; HOPK's
 * JSON key is its own name.
 */
package nz.co.garlerex.android.movie.mobileApi.models

import com.google.gson.annotations.SerializedName

data class DiscountAvailabilityItem(
    @SerializedName("Code")
    val code: String,
    @SerializedName("IsAvailable")
    val isAvailable: Boolean,
    val HOPK: String,
    @SerializedName("UnavailableReason")
    val unavailableReason: Int
)
