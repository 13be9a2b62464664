/*
 * Describes one customer rating type: whether it is active and whether it allows a score and a
 * comment.
 */
package nz.co.garlerex.android.movie.mobileApi.models

import com.google.gson.annotations.SerializedName

data class CustomerRatingTypeMobileApiEntity(
    @SerializedName("ratingType")
    var ratingType: String?,
    @SerializedName("isActive")
    var isActive: Boolean?,
    @SerializedName("allowScoreRating")
    var allowScoreRating: Boolean?,
    @SerializedName("allowComment")
    var allowComment: Boolean?
)
