/*
 * Backs ticket storage with the app database's ticket DAO, fetched once when built; each method
 * forwards to the matching DAO call, clearAll to deleteAll and clearOrder to deleteForOrder.
 */
package unnamed;

import com.google.inject.Inject;

import java.util.List;

import nz.co.garlerex.android.movie.libStorageRoom.MobileCinemaDatabase;

/**
 * Keeps the tickets in the tickets table of the app database.
 */
public final class TicketStorageImpl implements TicketStorage {
    public final TicketDao dao;

    @Inject
    public TicketStorageImpl(MobileCinemaDatabase database) {
        // Guice supplies the database; the DAO is taken from it once and kept.
        this.dao = database.ticketDao();
    }

    @Override
    public void insert(List<TicketRoomModel> tickets) {
        dao.insert(tickets);
    }

    @Override
    public void delete(List<TicketRoomModel> tickets) {
        dao.delete(tickets);
    }

    @Override
    public void clearAll() {
        dao.deleteAll();
    }

    @Override
    public void clearOrder(String orderId) {
        dao.deleteForOrder(orderId);
    }
}
