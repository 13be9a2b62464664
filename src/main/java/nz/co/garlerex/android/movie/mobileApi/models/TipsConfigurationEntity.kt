/*
 * Gson-mapped tip setup: an optional cinema id plus a non-null list of tip options.
 */
package nz.co.garlerex.android.movie.mobileApi.models

import com.google.gson.annotations.SerializedName

data class TipsConfigurationEntity(
        @SerializedName("cinemaId")
        val cinemaId: String?,

        @SerializedName("tipValues")
        val tipValues: List<TipValueEntity>
)
