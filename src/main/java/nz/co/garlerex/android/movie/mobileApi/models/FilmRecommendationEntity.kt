/*
 * One recommended film entry as received, whose id may be null.
 */
package nz.co.garlerex.android.movie.mobileApi.models

data class FilmRecommendationEntity(val id: String?)
