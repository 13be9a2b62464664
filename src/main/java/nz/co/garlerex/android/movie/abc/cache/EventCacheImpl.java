/*
 * Holds back Otto DeadEvents, which are events posted while nothing subscribes to them, for event
 * classes that were registered, and replays them later. The constructor subscribes the cache to
 * the bus so that onDeadEvent receives them. registerEvent opts a class in, onDeadEvent queues at
 * most one event per class in arrival order, and postCachedEvents drains the queue back onto the
 * bus. A class stays registered until its event is replayed or unregisterEvent is called, and
 * unregistering also drops its queued event.
 */
package nz.co.garlerex.android.movie.abc.cache;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;

import com.squareup.otto.DeadEvent;
import timber.log.Timber;
import com.squareup.otto.Subscribe;

public class EventCacheImpl implements EventCache {

    private final BusInterface   bus;
    private final Set<Class<?>>  eventRegister;
    private final Queue<DeadEvent> eventQueue;


    @Inject
    public EventCacheImpl(final BusInterface eventBus) {

        bus = eventBus;
        bus.register(this);

        eventRegister = new HashSet<>();
        eventQueue = new LinkedList<>();
    }

    private boolean eventIsRegistered(final Class<?> eventClass) {
        return eventRegister.contains(eventClass);
    }

    private boolean queueContainsDeadEvent(final DeadEvent deadEvent) {
        return queueContainsDeadEventsForEvent(deadEvent.event.getClass());
    }


    public Queue<DeadEvent> getEventQueue() {
        return eventQueue;
    }

    public Set<Class<?>> getEventRegister() {
        return eventRegister;
    }


    @Subscribe
    public void onDeadEvent(final DeadEvent deadEvent) {
        // Matching is by exact runtime class, so a second dead event of an already-queued class is
        // discarded and the first one is kept; subclasses count as different classes.
        if (!queueContainsDeadEvent(deadEvent) && eventIsRegistered(deadEvent.event.getClass())) {
            eventQueue.add(deadEvent);
            Timber.d("Dead Event Caught for: %s. Cache size: %d", deadEvent.event.getClass().getSimpleName(), eventQueue.size());
        }
    }

    @Override
    public void postCachedEvents() {

        Timber.d("postCachedEvents called.  Cache size: %d", eventQueue.size());

        while (!eventQueue.isEmpty()) {

            Object event = eventQueue.poll().event;

            bus.post(event);
            // Removing the class after posting means later dead events of that class are no longer
            // cached unless registerEvent is called again.
            eventRegister.remove(event.getClass());
            Timber.d("Event posted from EventCache: %s", event.getClass().getSimpleName());
        }
    }

    public boolean queueContainsDeadEventsForEvent(final Class<?> eventClass) {

        if (eventQueue.isEmpty()) {
            return false;
        }

        Iterator<DeadEvent> iterator = eventQueue.iterator();
        while (iterator.hasNext()) {
            if (eventClass.equals(iterator.next().event.getClass())) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean registerEvent(final Class<?> eventClass) {
        if (!eventIsRegistered(eventClass)) {
            Timber.d("Event registered with cache: %s", eventClass.getSimpleName());
            return eventRegister.add(eventClass);
        }
        return false;
    }

    public void removeEventFromQueue(final Class<?> eventClass) {

        if (eventQueue.isEmpty()) {
            return;
        }

        // Rebuilding through a temporary queue removes every event of the class while keeping the
        // rest in order; for example, queued events of classes X, Y, X with class X leave only Y.
        Queue<DeadEvent> tempQueue = new LinkedList<>();

        while (!eventQueue.isEmpty()) {
            DeadEvent queueEvent = eventQueue.poll();
            if (!queueEvent.event.getClass().equals(eventClass)) {
                tempQueue.add(queueEvent);
            }
        }

        eventQueue.addAll(tempQueue);

    }


    @Override
    public void unregisterEvent(final Class<?> eventClass) {
        if (eventIsRegistered(eventClass)) {
            eventRegister.remove(eventClass);

            if (queueContainsDeadEventsForEvent(eventClass)) {
                Timber.d("Event unregistered from cache: %s", eventClass.getSimpleName());
                removeEventFromQueue(eventClass);
            }
        }
    }
}
