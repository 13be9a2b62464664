package nz.co.garlerex.android.movie.abc.service.restdata;

import nz.co.garlerex.android.framework.service.requests.ApplyDealVoucherRequest;
import nz.co.garlerex.android.framework.service.requests.CreateOrderRequest;
import nz.co.garlerex.android.framework.service.requests.GiftCardBalanceCheckRequest;
import nz.co.garlerex.android.framework.service.requests.RemoveDealVoucherRequest;
import nz.co.garlerex.android.framework.service.requests.SetTicketsRequest;
import nz.co.garlerex.android.framework.service.requests.SwapSeatsRequest;
import nz.co.garlerex.android.framework.service.requests.ValidateTicketVoucherRequest;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Calls that act on an existing order take orderId as a separate argument beside the request
 * object. setTickets also needs sessionId, and swapSeats needs cinemaId. createOrder,
 * getGiftCardBalance, setTickets, getVoucherDetails and validateTicketVoucher return Single. setTip,
 * applyDealVoucher, removeDealVoucher and swapSeats return Completable. The tip amount is passed as a
 * long.
 */
public interface RestDataV2Api {

    /**
     * Create an order on the server
     */
    Single createOrder(final CreateOrderRequest createOrderRequest);

    /**
     * Set tip amount on server
     */
    Completable setTip(final long tipAmount, final String orderId);

    /**
     * Get the balance of a gift card
     */
    Single getGiftCardBalance(GiftCardBalanceCheckRequest validateGiftCardRequest);

    /**
     * Apply deal voucher to an order on the server
     */
    Completable applyDealVoucher(ApplyDealVoucherRequest applyDealVoucherRequest, String orderId);

    /**
     * Remove deal voucher from an order on the server
     */
    Completable removeDealVoucher(RemoveDealVoucherRequest removeDealVoucherRequest, String orderId);

    /**
     * Set tickets for orderId
     *
     * @param setTicketsRequest SetTicketsRequest
     * @param orderId             order id
     * @param sessionId           session id
     * @param loyaltySessionToken token of the signed-in member, or null
     */
    Single setTickets(SetTicketsRequest setTicketsRequest, String orderId, String sessionId, String loyaltySessionToken);

    /**
     * Get details about a voucher
     *
     * @param voucherId the ticket voucher id
     */
    Single getVoucherDetails(String voucherId);

    /**
     * Validation for ticket vouchers
     *
     * @param request the validation request
     */
    Single validateTicketVoucher(ValidateTicketVoucherRequest request);

    /**
     * Swap seats to server
     */
    Completable swapSeats(SwapSeatsRequest swapSeatsRequest, String cinemaId, String orderId);

}
