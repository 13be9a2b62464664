package nz.co.garlerex.android.movie.mobileApi.models

/**
 * A concession recommended to the member, as the member usually has it.
 */
data class ConcessionRecommendationEntity(
    val id: String?,
    val modifiers: List<ConcessionRecommendationModifierEntity>?,
    val smartModifiers: List<ConcessionRecommendationSmartModifierEntity>?,
    val smartModifierExtras: List<ConcessionRecommendationSmartModifierExtraEntity>?
)
