/*
 * Keeps an in-memory map from order id to that order's tickets, publishes it through a
 * BehaviorSubject, and mirrors each change into ticket storage. Most mutating methods change the
 * map first, emit the same map instance, then start the storage work. clearAllTicketsForOrder
 * starts the storage work before changing the map. Storage work runs as a fire-and-forget
 * Completable on the Rx computation scheduler, so each method returns before storage finishes and
 * storage errors only reach a Timber log. Persisting casts the injected TicketStorage to
 * TicketStorageImpl, so any other implementation throws ClassCastException.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist;

import android.annotation.SuppressLint;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActionDispatcher;
import unnamed.ClearAllTicketsTask;
import unnamed.ErrorConsumer;
import timber.log.Timber;
import unnamed.TicketRoomModel;
import unnamed.TicketStorage;
import unnamed.TicketStorageImpl;
import unnamed.TicketStorageTask;
import io.reactivex.Completable;
import kotlin.collections.EmptyList;
import kotlin.Unit;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.operators.completable.CompletableFromCallable;
import kotlin.collections.CollectionsKt;

public final class TicketRepositoryImpl implements TicketRepository {

    private final TicketStorage ticketStorage;

    /**
     * Order ids keep their insertion order; each value is an ArrayList created by
     * addTicketsToLocalCacheAndBroadcast and then changed in place.
     */
    private final Map<String, List<Ticket>> ticketListByOrderId;

    /**
     * Seeded with the map itself, so a new subscriber gets the current contents at once. Every
     * later emission is the same mutable map object, not a snapshot.
     */
    private final BehaviorSubject ticketListByOrderIdObservable;

    @Inject public TicketRepositoryImpl (TicketStorage ticketStorage) {
        this.ticketStorage = ticketStorage;
        this.ticketListByOrderId = new LinkedHashMap();
        BehaviorSubject observable = BehaviorSubject.createDefault(this.ticketListByOrderId);

        this.ticketListByOrderIdObservable = observable;
    }

    /**
     * The type is stored only as its ticket type code, read through getType().
     */
    private final TicketRoomModel convertFromDomainModelToStorageModel(Ticket ticket) {
        String id = ticket.getId();
        String ticketTypeCode = ticket.getType().getTicketTypeCode();
        int priceInCents = ticket.getPriceInCents();
        String orderId = ticket.getOrderId();
        String dealDefinitionId = ticket.getDealDefinitionId();
        String barcode = ticket.getBarcode();
        String pin = ticket.getPin();
        Integer savedInCents = ticket.getSavedInCents();

        // TicketRoomModel takes barcode before dealDefinitionId and orderId, which differs from the
        // getter order above.
        return new TicketRoomModel(id, ticketTypeCode, priceInCents, barcode, dealDefinitionId, orderId, pin, savedInCents);
    }

    /**
     * Lazily creates the order's list on first add. addAll does not deduplicate, so adding an
     * equal ticket twice keeps two entries. The whole map is emitted, not just the changed order.
     */
    private final void addTicketsToLocalCacheAndBroadcast(List<Ticket> tickets, String orderId) {
        List ticketList = (List) this.ticketListByOrderId.get(orderId);

        if (ticketList == null) {
            ticketList = new ArrayList();
            this.ticketListByOrderId.put(orderId, ticketList);
        }

        ticketList.addAll(tickets);
        this.getTicketListByOrderIdObservable().onNext(this.ticketListByOrderId);
    }

    @SuppressLint({"CheckResult"})
    @Override
    public void addTickets(List<Ticket> tickets) {
        // An empty list changes nothing: no cache update, no emission and no storage call.
        if (!tickets.isEmpty()) {
            // All tickets in one call are assumed to belong to the order of the first ticket
            String orderId = tickets.get(0).getOrderId();

            this.addTicketsToLocalCacheAndBroadcast(tickets, orderId);
            TicketStorage storageSource = this.ticketStorage;

            // collectionSizeOrDefault returns tickets.size() for a List, so for three tickets the
            // capacity is 3. The default of 10 is used only for non-collections.
            Collection entities = new ArrayList(CollectionsKt.collectionSizeOrDefault(tickets, 10));
            Iterator iterator = tickets.iterator();

            while (iterator.hasNext()) {
                Ticket ticket = (Ticket) iterator.next();
                TicketRoomModel entity = this.convertFromDomainModelToStorageModel(ticket);

                entities.add(entity);
            }


            List entityList = (List) entities;
            TicketStorageImpl storage = (TicketStorageImpl) storageSource;

            // Persist on the IO scheduler; failures are only logged
            TicketStorageTask task = new TicketStorageTask(storage, entityList, 0);
            // The callable runs on a computation thread, so the cache is already updated while the
            // write may still be pending.
            Completable completable = (new CompletableFromCallable(task)).subscribeOn(Schedulers.computation());
            ErrorConsumer errorConsumer = new ErrorConsumer(7);
            ActionDispatcher action = new ActionDispatcher(value -> {
                Timber.d((Throwable) value);
                return Unit.INSTANCE;
            }, 25);
            // In RxJava's CallbackCompletableObserver the first argument is the error callback, so
            // errors go to the lambda that logs the Throwable with Timber.d.
            CallbackCompletableObserver observer = new CallbackCompletableObserver(action, errorConsumer);

            // The returned subscription is not kept, so the work cannot be cancelled; the
            // CheckResult suppression covers this.
            completable.subscribe(observer);
        }
    }

    @Override
    public void addTicket(Ticket ticket) {
        // Delegates so a single ticket follows the same cache, emit and persist path.
        this.addTickets(CollectionsKt.listOf(ticket));
    }

    @SuppressLint({"CheckResult"})
    @Override
    public void clearAllTickets() {
        // Clearing the shared map also empties what earlier emissions handed to subscribers, since
        // they hold the same object.
        this.ticketListByOrderId.clear();
        this.getTicketListByOrderIdObservable().onNext(this.ticketListByOrderId);
        TicketStorageImpl storage = (TicketStorageImpl) this.ticketStorage;

        // This constructor form takes no order id, unlike the one in clearAllTicketsForOrder.
        ClearAllTicketsTask task = new ClearAllTicketsTask(storage, 16);
        Completable completable = (new CompletableFromCallable(task)).subscribeOn(Schedulers.computation());
        ErrorConsumer errorConsumer = new ErrorConsumer(8);

        ActionDispatcher action = new ActionDispatcher(value -> {
            Timber.d((Throwable) value);
            return Unit.INSTANCE;
        }, 26);
        CallbackCompletableObserver observer = new CallbackCompletableObserver(action, errorConsumer);

        completable.subscribe(observer);
    }

    @SuppressLint({"CheckResult"})
    @Override
    public void clearAllTicketsForOrder(String orderId) {
        TicketStorageImpl storage = (TicketStorageImpl) this.ticketStorage;

        ClearAllTicketsTask callable = new ClearAllTicketsTask(storage, orderId, 11);
        Completable completable = (new CompletableFromCallable(callable)).subscribeOn(Schedulers.computation());
        ErrorConsumer errorConsumer = new ErrorConsumer(9);
        ActionDispatcher action = new ActionDispatcher(value -> {
            Timber.d((Throwable) value);
            return Unit.INSTANCE;
        }, 27);
        CallbackCompletableObserver observer = new CallbackCompletableObserver(action, errorConsumer);

        // Subscribing starts the storage deletion before the cache entry is removed below. Both
        // steps are started within this call.
        completable.subscribe(observer);
        // An unknown order id leaves the map unchanged, but the map is still emitted.
        this.ticketListByOrderId.remove(orderId);
        this.getTicketListByOrderIdObservable().onNext(this.ticketListByOrderId);
    }

    @Override
    public List<Ticket> getCachedTicketsByOrderId(String orderId) {
        Map ticketMap = this.ticketListByOrderId;
        List ticketList = (List) ticketMap.get(orderId);

        // Returns the live cached list, so later adds and removes show through it and changes made
        // by the caller alter the cache. A missing order gets Kotlin's shared read-only EmptyList.
        return ticketList != null ? ticketList : EmptyList.INSTANCE;
    }

    /**
     * Removal uses Ticket equality, and removeAll drops every equal occurrence. The order's key
     * stays in the map even when its list becomes empty. The map is emitted even when the order is
     * absent.
     */
    private final void removeTicketsFromLocalCacheAndBroadcast(List<Ticket> tickets, String orderId) {
        Collection ticketList = (List) this.ticketListByOrderId.get(orderId);

        if (ticketList != null) {
            // toList copies the input, and since the copy is already a List,
            // convertToListIfNotCollection returns it unchanged.
            Collection ticketsToRemove = CollectionsKt.convertToListIfNotCollection(CollectionsKt.toList(tickets));

            if (!ticketsToRemove.isEmpty()) {
                ticketList.removeAll(ticketsToRemove);
            }
        }

        this.getTicketListByOrderIdObservable().onNext(this.ticketListByOrderId);
    }

    @SuppressLint({"CheckResult"})
    @Override
    public void removeTickets(List<Ticket> tickets) {
        if (!tickets.isEmpty()) {
            // As in addTickets, the first ticket's order id is used for the whole batch.
            String orderId = tickets.get(0).getOrderId();

            this.removeTicketsFromLocalCacheAndBroadcast(tickets, orderId);
            TicketStorage storageSource = this.ticketStorage;

            Collection entities = new ArrayList(CollectionsKt.collectionSizeOrDefault(tickets, 10));
            Iterator iterator = tickets.iterator();

            while (iterator.hasNext()) {
                Ticket ticket = (Ticket) iterator.next();
                TicketRoomModel entity = this.convertFromDomainModelToStorageModel(ticket);

                entities.add(entity);
            }


            List entityList = (List) entities;
            // Removal builds the same storage entities as addTickets, so the storage row is found
            // from the same converted fields.
            TicketStorageImpl storage = (TicketStorageImpl) storageSource;

            TicketStorageTask task = new TicketStorageTask(storage, entityList, 1);
            Completable completable = (new CompletableFromCallable(task)).subscribeOn(Schedulers.computation());
            ErrorConsumer errorConsumer = new ErrorConsumer(6);
            ActionDispatcher errorHandler = new ActionDispatcher(value -> {
                Timber.d((Throwable) value);
                return Unit.INSTANCE;
            }, 24);
            CallbackCompletableObserver observer = new CallbackCompletableObserver(errorHandler, errorConsumer);

            completable.subscribe(observer);
        }
    }

    @Override
    public void removeTicket(Ticket ticket) {
        this.removeTickets(CollectionsKt.listOf(ticket));
    }

    @Override
    public BehaviorSubject getTicketListByOrderIdObservable() {
        // Returned raw and mutable, so any caller can also push values through it.
        return this.ticketListByOrderIdObservable;
    }
}
