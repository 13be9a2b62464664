/*
 * Combines per-date limits with one indefinite limit, and either part may be absent.
 */
package nz.co.garlerex.android.movie.mobileApi.models.concessions

data class ConcessionSellingLimitsEntity(
        val dailyLimits: List<ConcessionDailySellingLimitEntity>?,
        val indefiniteLimit: IndefiniteLimitEntity?
)
