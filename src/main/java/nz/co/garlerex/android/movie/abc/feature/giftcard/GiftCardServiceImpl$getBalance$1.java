/*
 * Builds the balance-check Single that GiftCardServiceImpl.getBalance hands to execute. It calls
 * restDataApi.getGiftCardBalance with the card number and PIN, recovers failures through the
 * getBalance$1$1 handler, then validates success through getBalance$1$2. Both lambdas capture the
 * card number and are wrapped in BalanceStepFunction, which calls back into the static
 * mapBalanceError and mapBalanceResponse helpers here.
 */
package nz.co.garlerex.android.movie.abc.feature.giftcard;

import nz.co.garlerex.android.framework.service.requests.GiftCardBalanceCheckRequest;
import nz.co.garlerex.android.framework.service.responses.GiftCard;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.SingleSource;
import io.reactivex.internal.operators.single.SingleResumeNext;
import io.reactivex.Single;

final class GiftCardServiceImpl$getBalance$1 extends Lambda implements Function0 {
    final String cardNumber;
    final String cardPin;
    /**
     * Held so the lambda can reach the service's package-private restDataApi.
     */
    final GiftCardServiceImpl service;

    @Override
    public final Single invoke() {
        Single apiCall = this.service.restDataApi.getGiftCardBalance(new GiftCardBalanceCheckRequest(cardNumber, cardPin));
        GiftCardServiceImpl$getBalance$1$1 mappedApiCall = new GiftCardServiceImpl$getBalance$1$1(cardNumber);
        Function errorMapper = new BalanceStepFunction(mappedApiCall, 0);

        // Wraps only the raw API call. If it sat after the map, the Expired and Empty exceptions
        // thrown there would also pass through the handler and turn into InvalidGiftCardException.
        apiCall = new SingleResumeNext(apiCall, errorMapper);
        return new SingleMap(apiCall, new BalanceStepFunction(new GiftCardServiceImpl$getBalance$1$2(cardNumber), 1));
    }

    private static final SingleSource castBalanceError(Function1 function1, Object p0) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        // Casts the untyped Function1 result to SingleSource; BalanceStepFunction reaches this
        // only with kind 0.
        return (SingleSource) function1.invoke(p0);
    }

    private static final GiftCard castBalanceResponse(Function1 function1, Object p0) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        // Casts to GiftCard, which the validating lambda returns unchanged on success.
        return (GiftCard) function1.invoke(p0);
    }

    public GiftCardServiceImpl$getBalance$1(GiftCardServiceImpl giftCardServiceImpl, String str, String str2) {
        super(0);
        this.service = giftCardServiceImpl;
        this.cardNumber = str;
        this.cardPin = str2;
    }

    public static SingleSource mapBalanceError(Function1 function, Object input) {
        return castBalanceError(function, input);
    }

    public static GiftCard mapBalanceResponse(Function1 function, Object input) {
        return castBalanceResponse(function, input);
    }
}
