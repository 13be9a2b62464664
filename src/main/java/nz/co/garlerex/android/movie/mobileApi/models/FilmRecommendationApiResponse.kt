/*
 * Wraps the list of recommended films returned by the service; the list itself may be null.
 */
package nz.co.garlerex.android.movie.mobileApi.models

data class FilmRecommendationApiResponse(val films: List<FilmRecommendationEntity>?)
