/*
 * Implements the gift-card service over two APIs: apply and remove go to the ticketing API, and
 * balance checks go to the rest-data API through BaseService.execute. Each operation chains the
 * API Single into a SingleResumeNext, which turns failures into typed payment exceptions, and then
 * a SingleMap over the success value. The public static map helpers cast a Function1 result to
 * SingleSource or ApplyGiftCardResponse through the private cast helpers.
 */
package nz.co.garlerex.android.movie.abc.feature.giftcard;

import com.google.inject.Inject;

import nz.co.garlerex.android.framework.service.requests.ApplyGiftCardRequest;
import nz.co.garlerex.android.framework.service.requests.RemoveGiftCardRequest;
import nz.co.garlerex.android.framework.service.responses.ApplyGiftCardResponse;
import nz.co.garlerex.android.movie.abc.feature.base.BaseService;
import nz.co.garlerex.android.movie.abc.service.restdata.RestDataV2Api;
import nz.co.garlerex.android.movie.abc.service.restticketing.IRestTicketingApi;

import kotlin.jvm.internal.Intrinsics;
import unnamed.ActionDispatcher;
import kotlin.jvm.functions.Function1;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.SingleSource;
import io.reactivex.internal.operators.single.SingleResumeNext;
import io.reactivex.Single;

public final class GiftCardServiceImpl extends BaseService implements GiftCardService {
    /**
     * Package-private so getBalance$1 can read it through its service field.
     */
    final RestDataV2Api restDataApi;
    /**
     * Used by applyGiftCard and removeGiftCard.
     */
    private final IRestTicketingApi restTicketingApiImpl;

    @Inject
    public GiftCardServiceImpl(
        RestDataV2Api restDataApi, IRestTicketingApi restTicketingApiImpl) {
        super();
        Intrinsics.checkNotNullParameter(restDataApi, "restDataApi");
        Intrinsics.checkNotNullParameter(restTicketingApiImpl, "restTicketingApiImpl");
        this.restDataApi = restDataApi;
        this.restTicketingApiImpl = restTicketingApiImpl;
    }

    @Override
    public Single applyGiftCard(String userSessionId, String cardNumber, String cardPin,
        long amountEntered) {
        // amountEntered is a primitive long and goes into the request with no range check.
        Intrinsics.checkNotNullParameter(userSessionId, "userSessionId");
        Intrinsics.checkNotNullParameter(cardNumber, "cardNumber");
        Intrinsics.checkNotNullParameter(cardPin, "cardPin");
        Single apiCall = this.restTicketingApiImpl.applyGiftCard(new ApplyGiftCardRequest(userSessionId, cardNumber, cardPin, amountEntered));
        // Captures cardNumber, so every error raised for this call names the card.
        GiftCardServiceImpl$applyGiftCard$1 mappedApiCall = new GiftCardServiceImpl$applyGiftCard$1(cardNumber);

        // The resume step is attached before the map, so it sees only failures of the API call
        // itself. ActionDispatcher is built with selector 24 for the error handler and 25 for the
        // pass-through map.
        apiCall = new SingleResumeNext(apiCall, new ActionDispatcher(mappedApiCall, 24));
        return new SingleMap(apiCall, new ActionDispatcher(GiftCardServiceImpl$applyGiftCard$2.INSTANCE, 25));
    }

    private static final SingleSource castApplyGiftCardError(Function1 $tmp0, Object p0) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        // Throws ClassCastException if the function returns anything other than a SingleSource.
        return (SingleSource) $tmp0.invoke(p0);
    }

    private static final ApplyGiftCardResponse castApplyGiftCardResponse(Function1 $tmp0, Object p0) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        return (ApplyGiftCardResponse) $tmp0.invoke(p0);
    }

    @Override
    public Single getBalance(String cardNumber, String cardPin) {
        Intrinsics.checkNotNullParameter(cardNumber, "cardNumber");
        // Example: card "1234" with PIN "99" gives the key "balance-1234-99". cardPin is not
        // null-checked, so a null PIN appears as "null" in the key.
        return this.execute("balance-" + cardNumber + '-' + cardPin, new GiftCardServiceImpl$getBalance$1(this, cardNumber, cardPin));
    }

    @Override
    public Single removeGiftCard(String userSessionId, int giftCardAmountId) {
        Intrinsics.checkNotNullParameter(userSessionId, "userSessionId");
        // No card number is available here, so the shared handler INSTANCE is used rather than a
        // new capturing lambda.
        Single apiCall = this.restTicketingApiImpl.removeGiftCard(new RemoveGiftCardRequest(userSessionId, giftCardAmountId));
        GiftCardServiceImpl$removeGiftCard$1 mappedApiCall = GiftCardServiceImpl$removeGiftCard$1.INSTANCE;

        // Selector 22 goes with the error handler and 23 with the pass-through map, in the same
        // order as applyGiftCard.
        apiCall = new SingleResumeNext(apiCall, new ActionDispatcher(mappedApiCall, 22));
        return new SingleMap(apiCall, new ActionDispatcher(GiftCardServiceImpl$removeGiftCard$2.INSTANCE, 23));
    }

    private static final SingleSource castRemoveGiftCardError(Function1 $tmp0, Object p0) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        return (SingleSource) $tmp0.invoke(p0);
    }

    private static final ApplyGiftCardResponse castRemoveGiftCardResponse(Function1 $tmp0, Object p0) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        return (ApplyGiftCardResponse) $tmp0.invoke(p0);
    }

    /**
     * Public wrappers over the private cast helpers. The response variants expect an
     * ApplyGiftCardResponse and the error variants a SingleSource.
     */
    public static ApplyGiftCardResponse mapApplyGiftCardResponse(Function1 function, Object input) {
        return castApplyGiftCardResponse(function, input);
    }

    public static SingleSource mapApplyGiftCardError(Function1 function, Object input) {
        return castApplyGiftCardError(function, input);
    }

    public static ApplyGiftCardResponse mapRemoveGiftCardResponse(Function1 function, Object input) {
        return castRemoveGiftCardResponse(function, input);
    }

    public static SingleSource mapRemoveGiftCardError(Function1 function, Object input) {
        return castRemoveGiftCardError(function, input);
    }
}
