package nz.co.garlerex.android.movie.mobileApi.models.loyalty

/**
 * The device platform a push token belongs to.
 */
enum class Platform {
    Android,
    iOS
}
