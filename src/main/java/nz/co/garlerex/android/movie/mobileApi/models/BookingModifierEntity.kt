package nz.co.garlerex.android.movie.mobileApi.models

import com.google.gson.annotations.SerializedName

/**
 * Represents a single booking modifier item.
 */
data class BookingModifierEntity(
        @SerializedName("modifierItemId") val id: String? = null,
        val description: String? = null,
        val quantity: Int = 0,
        val priceInCents: Int = 0)
