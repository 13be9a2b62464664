/*
 * Step of the Braintree payment chain that requests a Braintree client token for the order's
 * cinema. It emits Pair(token, Optional cinema), so the Optional from the cinema lookup reaches
 * DropInFunction unchanged.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options;

import nz.co.garlerex.android.movie.abc.feature.payments.braintree.BraintreeToken;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.utils.Optional;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.reactivex.internal.operators.single.SingleMap;
import kotlin.Pair;
import io.reactivex.SingleSource;
import kotlin.jvm.functions.Function1;
import io.reactivex.Single;

final class TokenRequestFunction extends Lambda implements Function1 {
    final BraintreePaymentOptionViewModel viewModel;

    @Override
    public Object invoke(Object o) {
        return invoke((Optional) o);
    }

    public final SingleSource invoke(Optional<? extends Cinema> optionalCinema) {

        Intrinsics.checkNotNullParameter(optionalCinema, "optionalCinema");
        // The token is requested with the cinema id from orderState, not from the looked-up
        // cinema, so this step does not need the Optional to hold a value.
        Single mySearchResults = viewModel.paymentService.requestBraintreeToken(viewModel.orderState.getCinemaId());
        Function1 pairFunction = new Function1() {
            @Override
            public Object invoke(Object it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Token first, cinema second, matching the casts in DropInFunction.
                return new Pair((BraintreeToken) it, optionalCinema);
            }
        };

        return new SingleMap(mySearchResults, new FunctionDispatcher(pairFunction, 0));
    }

    TokenRequestFunction(BraintreePaymentOptionViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }
}
