@file:JvmName("RxHelperKt")

package nz.co.garlerex.android.movie.abc.utils

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableList
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import org.jdeferred.Promise

private fun failureOf(reason: Any?): Throwable = reason as? Throwable ?: PromiseFailException(reason)

/**
 * Runs the call on subscription and emits what its promise resolves with. A rejection arrives as
 * onError, wrapped in PromiseFailException when it is not a Throwable.
 */
fun <T : Any> asRx(call: () -> Promise<T, *, *>): Single<T> = Single.create { emitter ->
    call()
        .done { result -> emitter.onSuccess(result) }
        .fail { reason -> emitter.tryOnError(failureOf(reason)) }
}

/**
 * Like asRx, for calls whose result does not matter.
 */
fun asCompletable(call: () -> Promise<*, *, *>): Completable = Completable.create { emitter ->
    call()
        .done { emitter.onComplete() }
        .fail { reason -> emitter.tryOnError(failureOf(reason)) }
}

/**
 * Emits the current value of a bindable property, then each value the getter returns after
 * propertyId changes.
 */
fun <T : Any> androidx.databinding.Observable.toRx(propertyId: Int, getter: () -> T?): Observable<T> = Observable.create { emitter ->
    getter()?.let { emitter.onNext(it) }
    val callback = object : androidx.databinding.Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: androidx.databinding.Observable?, id: Int) {
            if (id == propertyId || id == 0) {
                getter()?.let { emitter.onNext(it) }
            }
        }
    }
    addOnPropertyChangedCallback(callback)
    emitter.setCancellable { removeOnPropertyChangedCallback(callback) }
}

private fun <T : Any> androidx.databinding.Observable.changes(getter: () -> T?, owner: Any?): Observable<T> = Observable.create { emitter ->
    getter()?.let { emitter.onNext(it) }
    val callback = object : androidx.databinding.Observable.OnPropertyChangedCallback() {
        // Holds the owner for as long as the subscription lives.
        val heldOwner = owner

        override fun onPropertyChanged(sender: androidx.databinding.Observable?, id: Int) {
            getter()?.let { emitter.onNext(it) }
        }
    }
    addOnPropertyChangedCallback(callback)
    emitter.setCancellable { removeOnPropertyChangedCallback(callback) }
}

/**
 * Emits the current value (when not null) and every later non-null value. The owner is kept alive
 * while the stream is subscribed.
 */
@JvmOverloads
fun <T : Any> ObservableField<T>.toRx(owner: Any? = null): Observable<T> = changes({ get() }, owner)

fun ObservableBoolean.toRx(): Observable<Boolean> = changes({ get() }, null)

fun ObservableInt.toRx(): Observable<Int> = changes({ get() }, null)

/**
 * Emits the list as it is now, then again after every change to it.
 */
fun <T> ObservableList<T>.toRx(): Observable<List<T>> = Observable.create { emitter ->
    emitter.onNext(ArrayList(this))
    val callback = object : ObservableList.OnListChangedCallback<ObservableList<T>>() {
        override fun onChanged(sender: ObservableList<T>) = emitter.onNext(ArrayList(sender))
        override fun onItemRangeChanged(sender: ObservableList<T>, positionStart: Int, itemCount: Int) = onChanged(sender)
        override fun onItemRangeInserted(sender: ObservableList<T>, positionStart: Int, itemCount: Int) = onChanged(sender)
        override fun onItemRangeMoved(sender: ObservableList<T>, fromPosition: Int, toPosition: Int, itemCount: Int) = onChanged(sender)
        override fun onItemRangeRemoved(sender: ObservableList<T>, positionStart: Int, itemCount: Int) = onChanged(sender)
    }
    addOnListChangedCallback(callback)
    emitter.setCancellable { removeOnListChangedCallback(callback) }
}
