/*
 * A recommended smart modifier by id, with how it changes the item.
 */
package nz.co.garlerex.android.movie.mobileApi.models

data class ConcessionRecommendationSmartModifierEntity(val id: String?, val modification: ModificationType?)
