/*
 * A date string with the quantity available on it, and both may be null.
 */
package nz.co.garlerex.android.movie.mobileApi.models.concessions

data class ConcessionDailySellingLimitEntity(
        val date: String?,
        val quantityAvailable: Int?
)
