package unnamed

import com.google.gson.annotations.SerializedName

/**
 * An advert of the OData AdvertisingMediaSets set: its id and the page it links to.
 */
data class AdvertisingMediaModel(
    @SerializedName("ID") val id: String?,
    @SerializedName("Url") val url: String?
)
