/*
 * Replays a shared buffer of values to each subscriber, and creates the buffer lazily on the first
 * subscribe. The ReplayState lives in the shared AtomicReference, so every subscriber of this
 * source, and of any source sharing that reference, uses one buffer. Each subscriber gets its own
 * ReplaySubscription, which is registered with the state before replay.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ReplaySource implements ObservableSource {

    public final AtomicReference cache;
    public final BufferFactory factory;

    public ReplaySource(AtomicReference atomicReference, BufferFactory bufferFactory) {
        this.cache = atomicReference;
        this.factory = bufferFactory;
    }

    @Override
    public final void subscribe(Observer2 observer) {
        ReplayState replayState;
        outer:
        while (true) {
            AtomicReference atomicReference = this.cache;
            replayState = (ReplayState) atomicReference.get();
            if (replayState != null) {
                break;
            }
            ReplayBuffer buffer = this.factory.call();
            replayState = new ReplayState(buffer);
            do {
                if (atomicReference.compareAndSet(null, replayState)) {
                    break outer;
                }
            } while (atomicReference.get() == null);
        }
        ReplaySubscription replayDisposable = new ReplaySubscription(replayState, observer);
        // onSubscribe runs before registration so the observer can dispose at once. If it does,
        // the subscription is removed again and nothing is replayed.
        observer.onSubscribe(replayDisposable);
        replayState.add(replayDisposable);
        if (replayDisposable.isDisposed()) {
            replayState.remove(replayDisposable);
            return;
        }
        // Replay runs only for subscriptions still live after registration.
        replayState.buffer.replay(replayDisposable);
    }
}
