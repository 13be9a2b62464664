package nz.co.garlerex.android.movie.mobileApi.models

/**
 * A cinema as the Mobile API lists it. The cinema operators say which kinds of concession
 * ordering (pick-up, delivery) the cinema offers.
 */
data class MobileCinema(
    val id: String?,
    val name: String?,
    val description: String?,
    val address1: String?,
    val address2: String?,
    val city: String?,
    val phoneNumber: String?,
    val parkingInfo: String?,
    val latitude: Double?,
    val longitude: Double?,
    val loyaltyCode: String?,
    val currencyCode: String?,
    val timeZoneIdentifier: String?,
    val regionId: String?,
    val hasConcessions: Boolean?,
    val cinemaOperators: List<CinemaOperatorEntity>?
)
