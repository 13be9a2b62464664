package nz.co.garlerex.android.movie.abc

import nz.co.garlerex.android.movie.abc.models.Cinema
import nz.co.garlerex.android.movie.abc.models.CinemaOperator
import nz.co.garlerex.android.movie.mobileApi.models.MobileCinema

/**
 * The app's cinema for one the Mobile API listed. Operators without a code are left out; the
 * cinema offers delivery or pick-up when any of its operators does.
 */
fun maptoDomain(cinema: MobileCinema): Cinema = Cinema(cinema.id, cinema.name).apply {
    description = cinema.description
    address1 = cinema.address1
    address2 = cinema.address2
    city = cinema.city
    phoneNumber = cinema.phoneNumber
    parkingInfo = cinema.parkingInfo
    latitude = cinema.latitude
    longitude = cinema.longitude
    loyaltyCode = cinema.loyaltyCode
    currencyCode = cinema.currencyCode
    regionCode = cinema.regionId
    hasConcessions = cinema.hasConcessions ?: false
    cinemaOperators = cinema.cinemaOperators.orEmpty().mapNotNull { operator ->
        operator.id?.let {
            CinemaOperator(
                id = it,
                isDefault = operator.isDefault ?: false,
                hasDeliveryConcessions = operator.hasDeliveryConcessions ?: false,
                hasPickupConcessions = operator.hasPickupConcessions ?: false
            )
        }
    }
    hasDeliveryConcessions = cinemaOperators.any { it.hasDeliveryConcessions }
    hasPickupConcessions = cinemaOperators.any { it.hasPickupConcessions }
}
