/*
 * Holds one recommended film, identified only by a non-null id.
 */
package nz.co.garlerex.android.movie.mobileApi.models

data class FilmRecommendation(val id: String)
