package nz.co.garlerex.android.movie.mobileApi.models

/**
 * A group of modifiers of a concession item; a maximumQuantity of 0 means no upper limit.
 */
data class ConcessionModifierGroupEntity(
    val id: String?,
    val description: String?,
    val freeQuantity: Int?,
    val maximumQuantity: Int?,
    val minimumQuantity: Int?,
    val modifiers: List<ConcessionModifierEntity>?)
