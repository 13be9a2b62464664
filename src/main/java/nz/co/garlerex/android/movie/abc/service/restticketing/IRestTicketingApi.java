/*
 * Declares the ticketing calls that build and pay for an order: seats, tickets, concessions,
 * discounts, gift cards, loyalty points, deals, card wallets and external payment.
 * Promise-returning and Single-returning methods are mixed within the same order flow, so callers
 * must handle both styles. Several Single methods have no type argument, so the type of the value
 * they emit is not fixed by this interface. isBadData is the only synchronous member.
 */
package nz.co.garlerex.android.movie.abc.service.restticketing;

import com.android.volley.VolleyError;

import nz.co.garlerex.android.framework.service.requests.AddConcessionsRequest;
import nz.co.garlerex.android.framework.service.requests.AddTicketsRequest;
import nz.co.garlerex.android.framework.service.requests.ApplyDiscountsRequest;
import nz.co.garlerex.android.framework.service.requests.ApplyGiftCardRequest;
import nz.co.garlerex.android.framework.service.requests.ApplyLoyaltyPointsRequest;
import nz.co.garlerex.android.framework.service.requests.ExternalWalletPaymentRequest;
import nz.co.garlerex.android.framework.service.requests.GetCardWalletRequest;
import nz.co.garlerex.android.framework.service.requests.GetSessionSeatDataRequest;
import nz.co.garlerex.android.framework.service.requests.RemoveGiftCardRequest;
import nz.co.garlerex.android.framework.service.requests.RemoveLoyaltyPointsRequest;
import nz.co.garlerex.android.framework.service.requests.RemoveTicketsRequest;
import nz.co.garlerex.android.framework.service.requests.SetSelectedSeatsRequest;
import nz.co.garlerex.android.framework.service.requests.StartExternalPaymentRequest;
import nz.co.garlerex.android.framework.service.requests.ValidateMemberTicketRequest;
import nz.co.garlerex.android.framework.service.responses.AddConcessionsResponse;
import nz.co.garlerex.android.framework.service.responses.AddTicketsResponse;
import nz.co.garlerex.android.framework.service.responses.ApplyDiscountsResponse;
import nz.co.garlerex.android.framework.service.responses.ExternalWalletPaymentResponse;
import nz.co.garlerex.android.framework.service.responses.GetCardWalletResponse;
import nz.co.garlerex.android.framework.service.responses.IResponse;

import org.jdeferred.Promise;

import unnamed.DealSuggestionsRequest;
import unnamed.DealSuggestionsResponse;
import kotlin.Unit;
import unnamed.GetDealItemsResponse;
import unnamed.StartExternalPaymentResponse;
import io.reactivex.Single;

/**
 * Ticketing calls use two return styles. Some return jdeferred Promises that reject with a
 * VolleyError and report String progress; the rest return Single. Changing a method's style means
 * changing every caller.
 */
public interface IRestTicketingApi {
    Promise<ExternalWalletPaymentResponse, VolleyError, String> externalWalletPayment(ExternalWalletPaymentRequest request);

    /**
     * Adding tickets uses the Promise style while removeTicket uses Single, so callers add and
     * remove tickets in different ways.
     */
    Promise<AddTicketsResponse, VolleyError, String> addTickets(AddTicketsRequest request);

    Single<ApplyDiscountsResponse> applyDiscount(ApplyDiscountsRequest request);

    /**
     * Takes no argument and resolves with Unit, so callers learn only whether it succeeded
     * or failed.
     */
    Promise<Unit, VolleyError, String> cancelOrder();

    Promise<AddConcessionsResponse, VolleyError, String> sendConcessions(AddConcessionsRequest request);

    Single setSelectedSeats(SetSelectedSeatsRequest request);

    Single applyGiftCard(ApplyGiftCardRequest applyGiftCardRequest);

    Single removeGiftCard(RemoveGiftCardRequest removeGiftCardRequest);

    Promise<GetCardWalletResponse, VolleyError, String> getCardWallet(GetCardWalletRequest getCardWalletRequest);

    /**
     * Unlike most calls here, this takes three separate String ids instead of a request object.
     * The order is cinema, deal, session; swapping two of them still compiles but asks for the
     * wrong data.
     */
    Promise<GetDealItemsResponse, VolleyError, String> getDealDetails( String cinemaId, String dealId, String sessionId);

    Promise<DealSuggestionsResponse, VolleyError, String> getDealSuggestions(DealSuggestionsRequest dealSuggestionsRequest);

    Single applyLoyaltyPoints(ApplyLoyaltyPointsRequest loyaltyRequest);

    Single removeLoyaltyPoints(RemoveLoyaltyPointsRequest loyaltyRequest);

    Single getOrderSessionSeatData(GetSessionSeatDataRequest getSessionSeatDataRequest);

    Single removeTicket(RemoveTicketsRequest ticketRequest);

    Single validateMemberTickets(ValidateMemberTicketRequest validateMemberTicketRequest);

    /**
     * startExternalPayment is the only call here that takes an extra String, origin, alongside its
     * request object.
     */
    Promise<StartExternalPaymentResponse, VolleyError, String> startExternalPayment(StartExternalPaymentRequest request, String origin);

    /**
     * Returns a boolean at once rather than a Promise or Single, so it can classify a response
     * inside either style of handler.
     */
    boolean isBadData(IResponse response);
}
