/*
 * Maps a list of ticket room models to storage models one for one, keeping order. It can be passed
 * both as a Kotlin one-argument function and as an RxJava Function; both entry points end in the
 * typed invoke.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TicketMapper extends Lambda implements Function1, io.reactivex.functions.Function<List<TicketTypeRoomModel>, List<TicketTypeStorageModel>> {
    final TicketTypeStorage this$0;

    public TicketMapper(TicketTypeStorage ticketRepository) {
        super(1);
        this.this$0 = ticketRepository;
    }

    @Override
    public Object invoke(Object obj) {
        return invoke((List) obj);
    }

    @Override
    public List<TicketTypeStorageModel> apply(List<TicketTypeRoomModel> obj) {
        return invoke(obj);
    }

    public final List<TicketTypeStorageModel> invoke(List<TicketTypeRoomModel> list) {
        // A null list throws a NullPointerException naming "tickets" before any mapping starts.
        Intrinsics.checkNotNull(list, "tickets");
        // For a collection the capacity is its size; the default of 10 applies only to
        // non-collection iterables.
        ArrayList<TicketTypeStorageModel> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (TicketTypeRoomModel ticket : list) {
            // Arguments are positional and must follow the storage model's parameter order.
            // Swapping two fields of the same type would still compile and silently mix up values.
            arrayList.add(new TicketTypeStorageModel(ticket.ticketTypeCode, ticket.areaCategoryCode, ticket.description, ticket.isPackage,
                    ticket.isRedemption, ticket.isComplimentary, ticket.priceInCents,
                    ticket.thirdPartyMembershipName, ticket.isThirdPartyMemberTicket,
                    ticket.surchargeAmount, ticket.isAvailableForLoyaltyMembersOnly,
                    ticket.isAvailableAsLoyaltyRecognitionOnly, ticket.loyaltyRecognitionId,
                    ticket.loyaltyBalanceTypeId, ticket.loyaltyQuantityAvailable, ticket.loyaltyPointsCost,
                    ticket.quantityAvailablePerOrder, ticket.barcode, ticket.barcodePin,
                    ticket.bookingFeeOverrideCents, ticket.sessionId, ticket.cinemaId, ticket.displayOrder,
                    ticket.showToNonMembers, ticket.bookingFeeCents, ticket.isSubscriptionTicket,
                    ticket.subscriptionIds));
        }
        return arrayList;
    }
}
