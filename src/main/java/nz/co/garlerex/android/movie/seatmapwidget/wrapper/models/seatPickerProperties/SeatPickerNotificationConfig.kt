package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties

/**
 * Notifications stay hidden by default, and style may be null.
 */
data class SeatPickerNotificationConfig(
    val show: Boolean = false, // determines the visibility of the notification messages
    val style: SeatPickerNotificationConfigStyle? = null,
    val displayInline: Boolean = false,
)
