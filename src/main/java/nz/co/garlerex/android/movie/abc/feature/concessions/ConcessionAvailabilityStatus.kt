package nz.co.garlerex.android.movie.abc.feature.concessions

/**
 * Whether one more unit of a concession can be sold now
 */
sealed class ConcessionAvailabilityStatus

object ConcessionAvailable : ConcessionAvailabilityStatus()

object ConcessionSoldOut : ConcessionAvailabilityStatus()

/**
 * @param message Display text of when the concession can next be bought
 */
data class ConcessionRestricted(val message: String) : ConcessionAvailabilityStatus()
