/*
 * A recommended smart modifier extra by id; isSide marks serving on the side.
 */
package nz.co.garlerex.android.movie.mobileApi.models

data class ConcessionRecommendationSmartModifierExtraEntity(val id: String?, val isSide: Boolean?)
