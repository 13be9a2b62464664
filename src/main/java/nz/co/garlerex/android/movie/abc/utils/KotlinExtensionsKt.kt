@file:JvmName("KotlinExtensionsKt")

package nz.co.garlerex.android.movie.abc.utils

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.math.BigDecimal

fun Int?.orZero(): Int = this ?: 0

fun Long?.orZero(): Long = this ?: 0L

fun Double?.orZero(): Double = this ?: 0.0

fun BigDecimal?.orZero(): BigDecimal = this ?: BigDecimal.ZERO

fun Int?.orMax(): Int = this ?: Int.MAX_VALUE

fun Boolean?.orFalse(): Boolean = this ?: false

/**
 * Turns a when statement into an expression, so the compiler insists that every case is covered.
 */
val <T> T.exhaustive: T
    get() = this

@JvmName("exhaustiveOf")
fun <T> T.getExhaustive(): T = this

fun doNothing() = Unit

/**
 * Puts every entry of other into this map. A key present in both gets merge(old, new).
 */
fun <K, V> MutableMap<K, V>.mergeWith(other: Map<K, V>, merge: (V?, V?) -> V = { _, new -> new!! }) {
    for ((key, value) in other) {
        this[key] = if (containsKey(key)) merge(this[key], value) else value
    }
}

operator fun CompositeDisposable.plusAssign(disposable: Disposable) {
    add(disposable)
}
