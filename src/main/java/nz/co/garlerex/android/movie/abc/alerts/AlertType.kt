package nz.co.garlerex.android.movie.abc.alerts

/**
 * Groups alerts: only one alert of a type shows at a time.
 */
enum class AlertType {
    BUCKET_A
}
