/*
 * Callbacks for a stream consumer: a Disposable handle through onSubscribe, then values, then an
 * error or completion.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

public interface Observer2 {
    void onComplete();
    void onError(Throwable th);
    void onNext(Object obj);
    void onSubscribe(Disposable disposable);
}
