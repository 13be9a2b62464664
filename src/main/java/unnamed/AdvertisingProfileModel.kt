package unnamed

import com.google.gson.annotations.SerializedName

/**
 * An advertising profile of the OData AdvertisingProfiles set.
 */
data class AdvertisingProfileModel(@SerializedName("ID") val id: String?)
