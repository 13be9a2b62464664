package nz.co.garlerex.android.movie.abc.feature.concessions.sellinglimits

/**
 * Selling availability of a concession on one day of the week
 */
sealed class SellingAvailability

/**
 * Concession is available all day
 */
object SellingAvailable : SellingAvailability()

/**
 * Concession is not available on the day
 */
object SellingUnavailable : SellingAvailability()
