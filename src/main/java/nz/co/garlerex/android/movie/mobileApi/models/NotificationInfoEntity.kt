/*
 * Describes a device's notification registration; all four fields are mutable and start null.
 */
package nz.co.garlerex.android.movie.mobileApi.models

data class NotificationInfoEntity(
        var Type: String? = null,
        var Platform: String? = null,
        var ApplicationId: String? = null,
        var DeviceToken: String? = null
)
