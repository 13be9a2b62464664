package nz.co.garlerex.android.movie.abc.utils

/**
 * The smallest and largest of the values it has been given; both null until the first update.
 */
class Boundaries<T : Comparable<T>> {

    var min: T? = null
        private set

    var max: T? = null
        private set

    fun update(value: T) {
        if (min.let { it == null || value < it }) {
            min = value
        }
        if (max.let { it == null || value > it }) {
            max = value
        }
    }
}
