/*
 * Holds a date as separate year, month and day numbers and orders them year first, then month,
 * then day. No range checks are made, so out-of-range values still compare numerically.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.models

data class BusinessDateComponent(
    val year: Int,
    val month: Int,
    val day: Int
) : Comparable<BusinessDateComponent> {
    override fun compareTo(other: BusinessDateComponent) = when {
        this.year != other.year ->
            when {
                (this.year > other.year) -> 1
                (this.year == other.year) -> 0
                else -> -1
            }
        // Reached only when the years match, so 2024-03-01 against 2024-11-30 gives -1 here
        // without looking at days.
        this.month != other.month ->
            when {
                (this.month > other.month) -> 1
                (this.month == other.month) -> 0
                else -> -1
            }
        else ->
            when {
                (this.day > other.day) -> 1
                (this.day == other.day) -> 0
                else -> -1
            }
    }
}
