/*
 * Single in which each subscription wraps the observer and handler in an EventAction with code 5
 * and passes it to the dispatcher; nothing else happens at subscribe time.
 */
package unnamed;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

public final class EventForwarder extends Single {
    public final ResultListener dispatcher;
    public final EventHandler handler;

    public EventForwarder(ResultListener dispatcher, EventHandler handler) {
        this.dispatcher = dispatcher;
        this.handler = handler;
    }

    @Override // io.reactivex.Single
    public final void subscribeActual(SingleObserver observer) {
        this.dispatcher.onResult(new EventAction(5, observer, this.handler));
    }
}
