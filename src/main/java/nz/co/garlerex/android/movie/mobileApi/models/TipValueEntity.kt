/*
 * Gson maps the JSON keys "value" and "isDefault" onto one tip option whose fields are both
 * non-null.
 */
package nz.co.garlerex.android.movie.mobileApi.models

import com.google.gson.annotations.SerializedName

data class TipValueEntity(
        @SerializedName("value")
        val value: Int,
        @SerializedName("isDefault")
        val isDefault: Boolean
)
