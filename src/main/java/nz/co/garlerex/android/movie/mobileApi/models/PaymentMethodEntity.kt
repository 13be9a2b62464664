/*
 * Describes one payment method parsed with Gson, with serialized names matching the property
 * names.
 */
package nz.co.garlerex.android.movie.mobileApi.models

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable, so a method may arrive without an id or display text.
 */
data class PaymentMethodEntity(
        @SerializedName("id")
        val id: Int?,
        @SerializedName("displayName")
        val displayName: String?,
        @SerializedName("cardType")
        val cardType: String?,
        @SerializedName("paymentTypeString")
        val paymentTypeString: String?
)
