@file:JvmName("RxSubscribeCalls")

package unnamed

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.rxkotlin.subscribeBy

/*
 * RxKotlin's subscribeBy under the names its callers use, with the source passed as the first
 * argument. Omitted callbacks default as in subscribeBy.
 */

private val onErrorMissing: (Throwable) -> Unit = { RxJavaPlugins.onError(OnErrorNotImplementedException(it)) }

fun <T : Any> subscribeSingle(
    source: Single<T>,
    onError: (Throwable) -> Unit = onErrorMissing,
    onSuccess: (T) -> Unit = {}
): Disposable = source.subscribeBy(onError, onSuccess)

fun <T : Any> subscribeObservable(
    source: Observable<T>,
    onError: (Throwable) -> Unit = onErrorMissing,
    onNext: (T) -> Unit = {}
): Disposable = source.subscribeBy(onError = onError, onNext = onNext)

fun subscribeCompletable(
    source: Completable,
    onError: (Throwable) -> Unit = onErrorMissing,
    onComplete: () -> Unit = {}
): Disposable = source.subscribeBy(onError, onComplete)

fun <T : Any> subscribeMaybe(
    source: Maybe<T>,
    onError: (Throwable) -> Unit = onErrorMissing,
    onComplete: () -> Unit = {},
    onSuccess: (T) -> Unit = {}
): Disposable = source.subscribeBy(onError, onComplete, onSuccess)
