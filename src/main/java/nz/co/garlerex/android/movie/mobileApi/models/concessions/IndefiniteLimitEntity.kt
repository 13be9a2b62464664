/*
 * Wraps one nullable quantity and serves as the indefinite limit inside
 * ConcessionSellingLimitsEntity.
 */
package nz.co.garlerex.android.movie.mobileApi.models.concessions

data class IndefiniteLimitEntity(
        val quantityAvailable: Int?
)
