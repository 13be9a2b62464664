@file:JvmName("OptionalKt")

package nz.co.garlerex.android.movie.abc.utils

/**
 * A value that may be absent, for streams that cannot carry null: Some holds the value, None
 * stands for no value.
 */
sealed class Optional<out T> {

    data class Some<out T>(val value: T) : Optional<T>()

    object None : Optional<Nothing>() {
        override fun toString(): String = "None"
    }

    /**
     * The held value, or null for None.
     */
    fun get(): T? = when (this) {
        is Some -> value
        None -> null
    }
}

/**
 * The held value, or null for None.
 */
fun <T> get(optional: Optional<T>): T? = optional.get()

val <T> Optional<T>.get: T?
    get() = get()

/**
 * Some(this), or None when this is null.
 */
fun <T : Any> T?.asOptional(): Optional<T> = if (this == null) Optional.None else Optional.Some(this)
