package unnamed;

import io.reactivex.disposables.Disposable;

/**
 * Represents the base interface for an object that receives notifications about an event.
 */
public interface SingleObserver {

    void onError(Throwable e);

    /**
     * Provides the {@link SingleObserver} with a {@link Disposable} for the subscription.
     * @param d the {@link Disposable} instance
     */
    void onSubscribe(Disposable d);

    void onSuccess(Object value);
}
