package unnamed;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Clears stored tickets: those of one order when an order id is given, otherwise all of them.
 */
public final class ClearAllTicketsTask implements Callable<Unit> {
    private final TicketStorage storage;
    private final String orderId;
    private final int kind;

    public ClearAllTicketsTask(TicketStorage storage, int kind) {
        this(storage, null, kind);
    }

    public ClearAllTicketsTask(TicketStorage storage, String orderId, int kind) {
        this.storage = storage;
        this.orderId = orderId;
        this.kind = kind;
    }

    @Override
    public Unit call() {
        if (orderId == null) {
            storage.clearAll();
        } else {
            storage.clearOrder(orderId);
        }
        return Unit.INSTANCE;
    }
}
