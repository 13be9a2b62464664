/*
 * A recommended modifier, known only by its id.
 */
package nz.co.garlerex.android.movie.mobileApi.models

data class ConcessionRecommendationModifierEntity(val id: String?)
