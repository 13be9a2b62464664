package unnamed

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

/**
 * Pairs the latest values of both streams once each has emitted, and again on every later value
 * of either.
 */
fun <T : Any, R : Any> Observable<T>.combineLatest(other: Observable<R>): Observable<Pair<T, R>> =
    Observable.combineLatest(this, other, BiFunction { first: T, second: R -> Pair(first, second) })
