package nz.co.garlerex.android.movie.mobileApi.models

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "code" maps to id. Each flag is nullable, so a missing value is neither true nor
 * false.
 */
data class CinemaOperatorEntity (
    // The Id of the cinema operator.
    @SerializedName("code") val id: String?,
    // True to indicate the default cinema operator.
    @SerializedName("isDefault") val isDefault: Boolean?,
    // True if the current cinema operator supports concessions available for delivery.
    @SerializedName("hasDeliveryConcessions") val hasDeliveryConcessions: Boolean?,
    // True if the current cinema operator supports concessions available for pickup.
    @SerializedName("hasPickupConcessions") val hasPickupConcessions: Boolean?
)
