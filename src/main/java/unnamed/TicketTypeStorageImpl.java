/*
 * Stores ticket types through the Room TicketTypeDao of the injected MobileCinemaDatabase. The DAO
 * is taken once, at construction. insert copies each storage model field for field into a
 * TicketTypeRoomModel with a null id, then writes the whole batch in a single DAO call.
 */
package unnamed;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.libStorageRoom.MobileCinemaDatabase;

/**
 * Keeps the ticket types in the ticketTypes table of the app database.
 */
public final class TicketTypeStorageImpl implements TicketTypeStorage {
    public final TicketTypeDao dao;

    @Inject
    public TicketTypeStorageImpl(MobileCinemaDatabase database) {
        // Resolved once here, so every later call to getDao and insert shares one DAO instance.
        this.dao = database.ticketTypeDao();
    }

    @Override
    public TicketTypeDao getDao() {
        return dao;
    }

    @Override
    public void insert(List<TicketTypeStorageModel> ticketTypes) {
        // A null list fails here with NullPointerException. An empty list still reaches
        // dao.insert, as an empty batch.
        List<TicketTypeRoomModel> rows = new ArrayList<>(ticketTypes.size());
        for (TicketTypeStorageModel t : ticketTypes) {
            // The argument order must follow the TicketTypeRoomModel constructor exactly. The id
            // is null because the storage model supplies none.
            rows.add(new TicketTypeRoomModel(null, t.ticketTypeCode, t.areaCategoryCode, t.description, t.isPackage,
                    t.isRedemption, t.isComplimentary, t.priceInCents, t.thirdPartyMembershipName,
                    t.isThirdPartyMemberTicket, t.surchargeAmount, t.isAvailableForLoyaltyMembersOnly,
                    t.isAvailableAsLoyaltyRecognitionOnly, t.loyaltyRecognitionId, t.loyaltyBalanceTypeId,
                    t.loyaltyQuantityAvailable, t.loyaltyPointsCost, t.quantityAvailablePerOrder, t.barcode,
                    t.barcodePin, t.bookingFeeOverrideCents, t.sessionId, t.cinemaId, t.displayOrder,
                    t.showToNonMembers, t.bookingFeeCents, t.isSubscriptionTicket, t.subscriptionIds));
        }
        // One call for the whole list rather than one per row.
        dao.insert(rows);
    }
}
