package nz.co.garlerex.android.movie.abc.utils

/**
 * Holds one value in memory. get() may only be called while isAvailable().
 */
class MemoryCache<T> {

    private var value: T? = null

    private var available = false

    fun isAvailable(): Boolean = available

    @Suppress("UNCHECKED_CAST")
    fun get(): T {
        check(available) { "Nothing cached" }
        return value as T
    }

    fun set(value: T) {
        this.value = value
        available = true
    }
}
