/*
 * Attaches each subscribing observer to a shared binder. Once exactly count subscriptions have
 * arrived, it binds the consumer, so binding waits until every expected observer is attached.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import java.util.concurrent.atomic.AtomicInteger;

public final class CountdownCallback extends AsyncOperation
{
    public final AbstractViewBinder binder;
    public final int count;
    public final Consumer consumer;
    public final AtomicInteger counter;
    
    public CountdownCallback(final AbstractViewBinder binder, final int count, final Consumer consumer) {
        this.binder = binder;
        this.count = count;
        this.consumer = consumer;
        this.counter = new AtomicInteger();
    }
    
    @Override
    public final void subscribe(final Observer2 observer) {
        this.binder.attach(observer);
        // Only the subscription that brings the counter to exactly count triggers bind; any later
        // ones only attach.
        if (this.counter.incrementAndGet() == this.count) {
            this.binder.bind(this.consumer);
        }
    }
}
