package nz.co.garlerex.android.movie.abc.models

/**
 * One of the operators that run the food and drink counters of a cinema, and how each serves its
 * items.
 */
data class CinemaOperator(
    val id: String,
    val isDefault: Boolean,
    val hasDeliveryConcessions: Boolean,
    val hasPickupConcessions: Boolean
)
