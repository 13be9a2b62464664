/*
 * On each subscription, wraps the observer in a ListenerObserver holding the listener and the
 * value 4, then subscribes that wrapper to the upstream source.
 */
package unnamed;

public final class ListenerRunner extends UpstreamOperator {

    public final ListenerCallback listener;

    public ListenerRunner(Upstream parent, ListenerCallback listener) {
        super(parent);
        this.listener = listener;
    }

    @Override
    public final void onSubscribe(Observer2 observer) {
        ListenerObserver listenerObserver = new ListenerObserver(observer, listener, 4);
        source.subscribe(listenerObserver);
    }
}
