/*
 * A Callable that applies one ticket list to storage when called and returns Unit, so it fits
 * Kotlin callers.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Writes tickets to storage: kind 0 stores them, kind 1 removes them.
 */
public final class TicketStorageTask implements Callable<Unit> {
    private final TicketStorage storage;
    private final List<TicketRoomModel> tickets;
    private final int kind;

    public TicketStorageTask(TicketStorage storage, List<TicketRoomModel> tickets, int kind) {
        this.storage = storage;
        this.tickets = tickets;
        this.kind = kind;
    }

    @Override
    public Unit call() {
        // Only 0 inserts; every other kind deletes, so 1 and 2 both remove the tickets.
        if (kind == 0) {
            storage.insert(tickets);
        } else {
            storage.delete(tickets);
        }
        return Unit.INSTANCE;
    }
}
