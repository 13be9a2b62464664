package nz.co.garlerex.android.movie.mobileApi.models

import org.joda.time.DateTime

/**
 * A film as the Mobile API lists it, with the cinemas that show it.
 */
data class FilmEntity(
    val id: String?,
    val hoCode: String?,
    val hopk: String?,
    val title: String?,
    val synopsis: String?,
    val rating: String?,
    val ratingDescription: String?,
    val websiteUrl: String?,
    val runTime: Int?,
    val displaySequence: Int?,
    val openingDate: DateTime?,
    val advanceBookingDate: DateTime?,
    val genreName: String?,
    val directors: Array<String>?,
    val actors: Array<String>?,
    val cinemaIds: Array<String>?,
    val twitterTag: String?,
    val trailerUrl: String?,
    val averageRating: Double?,
    val ratingCount: Int?,
    val regionCode: String?,
    val cinemaAttributeLinks: Array<CinemaAttributeLinkEntity>?
)

/**
 * The attributes of a film's sessions at one cinema.
 */
data class CinemaAttributeLinkEntity(
    val cinemaId: String?,
    val attributeShortNames: Array<String>?
)
