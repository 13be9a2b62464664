/*
 * Performs atomic updates on queue and waiter-node fields through five AtomicReferenceFieldUpdater
 * objects supplied by the caller. The three cas methods share one loop: they retry compareAndSet
 * while the field still reads as the expected value, and report failure only once a different
 * reference is seen. setNext and setThread use lazySet, an ordered write without a full fence.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class QueueUpdaters extends QueueStateBase {

    /**
     * The head, value and state updaters are applied to a Queue, and the next and thread updaters
     * to a WaiterNode, so each must be built for the matching class and field.
     */
    public QueueUpdaters(AtomicReferenceFieldUpdater t,
                         AtomicReferenceFieldUpdater n,
                         AtomicReferenceFieldUpdater c,
                         AtomicReferenceFieldUpdater h,
                         AtomicReferenceFieldUpdater v) {
        this.threadUpdater = t;
        this.nextUpdater = n;
        this.stateUpdater = c;
        this.headUpdater = h;
        this.valueUpdater = v;
    }

    public final AtomicReferenceFieldUpdater threadUpdater;
    public final AtomicReferenceFieldUpdater nextUpdater;
    public final AtomicReferenceFieldUpdater stateUpdater;
    public final AtomicReferenceFieldUpdater headUpdater;
    public final AtomicReferenceFieldUpdater valueUpdater;

    @Override
    public final boolean casHead(Queue queue, Head from, Head to) {
        boolean b;
        do {
            // If the CAS fails but the field again reads as from (for example another thread
            // changed it and then restored it), the loop tries again. It returns false only when
            // the read shows a different reference.
            if (this.headUpdater.compareAndSet(queue, from, to)) {
                b = true;
                break;
            }
            if (this.headUpdater.get(queue) != from) {
                b = false;
                break;
            }
        } while (true);
        return b;
    }

    @Override
    public final boolean casValue(Queue queue, Object from, Object to) {
        boolean x0;
        do {
            if (this.valueUpdater.compareAndSet(queue, from, to)) {
                x0 = true;
                break;
            }
            if (this.valueUpdater.get(queue) != from) {
                x0 = false;
                break;
            }
        } while (true);
        return x0;
    }

    @Override
    public final boolean casState(Queue queue, WaiterNode from, WaiterNode to) {
        boolean x0;
        do {
            if (this.stateUpdater.compareAndSet(queue, from, to)) {
                x0 = true;
                break;
            }
            if (this.stateUpdater.get(queue) != from) {
                x0 = false;
                break;
            }
        } while (true);
        return x0;
    }

    @Override
    public final void setNext(WaiterNode node, WaiterNode next) {
        this.nextUpdater.lazySet(node, next);
    }

    @Override
    public final void setThread(WaiterNode node, Thread thread) {
        this.threadUpdater.lazySet(node, thread);
    }
}
