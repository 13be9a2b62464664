package nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;
import nz.co.garlerex.android.framework.service.responses.ValidateMemberTicketResponse;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.ThirdPartySavedCardViewData;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketType;

/**
 * Third-party member tickets: the cards saved for each membership, the subscription cards shared
 * by the member's friends, and the server's approval of a card for a ticket.
 */
public interface ThirdPartyService {
    List<ThirdPartySavedCardViewData> getAllSubscriptionCards(List<Integer> subscriptionIdFilter);

    List<ThirdPartySavedCardViewData> getFriendSharedSubscriptionCards(List<Integer> subscriptionIdFilter);

    String getNameForSubscriptionCardNumber(String cardNumber);

    Single<List<String>> getSavedCardNumbers(String thirdPartyMembershipName);

    Completable storeCard(String cardNumber, String thirdPartyMembershipName);

    Single<ValidateMemberTicketResponse> validateMemberTickets(TicketType ticket, int ticketQuantity, String cardNumber);

    /**
     * The card could not be checked because the device has no connection.
     */
    final class NetworkError extends Exception {
    }
}
