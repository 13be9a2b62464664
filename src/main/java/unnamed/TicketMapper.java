package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TicketMapper extends Lambda implements Function1 {
    final TicketRepository this$0;

    public TicketMapper(TicketRepository ticketRepository) {
        super(1);
        this.this$0 = ticketRepository;
    }

    @Override
    public Object invoke(Object obj) {
        return invoke((List) obj);
    }

    /**
     * Rejects a null list. Maps each ticket in order, presizing from the list size or 10.
     */
    public final List<TicketTypeStorageModel> invoke(List<TicketType> list) {
        Checks.checkNotNull(list, "tickets");
        ArrayList<TicketTypeStorageModel> arrayList = new ArrayList<>(CollectionSizes.sizeOrDefault(list, 10));
        for (TicketType ticket : list) {
            // The constructor is positional, so this order must match its parameter order exactly.
            arrayList.add(new TicketTypeStorageModel(ticket.id, ticket.code, ticket.description, ticket.childOnly,
                    ticket.packageTicket, ticket.loyaltyOnly, ticket.price, ticket.areaCode, ticket.allocatedSeating,
                    ticket.fee, ticket.redemption, ticket.complimentary, ticket.displayName, ticket.currency,
                    ticket.tax, ticket.rate, ticket.maxQuantity, ticket.barcode, ticket.groupCode, ticket.seatCount,
                    ticket.category, ticket.recognitionId, ticket.sortOrder, ticket.available, ticket.minQuantity,
                    ticket.discount, ticket.contents));
        }
        return arrayList;
    }
}
