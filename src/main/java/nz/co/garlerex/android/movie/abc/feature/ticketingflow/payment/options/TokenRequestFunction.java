package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options;

import nz.co.garlerex.android.movie.abc.feature.payments.braintree.BraintreeToken;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.utils.Optional;

import unnamed.Checks;
import unnamed.LambdaBase;
import unnamed.MappedSingle;
import unnamed.Pair2;
import unnamed.ResultListener;
import unnamed.ua2;
import unnamed.vb5;

/**
 * Requests a Braintree client token and pairs it with the cinema for the drop-in step. The cinema
 * may be empty.
 */
final class TokenRequestFunction extends LambdaBase implements ua2 {
    final BraintreePaymentOptionViewModel viewModel;

    @Override
    public Object invoke(Object o) {
        return invoke((Optional) o);
    }

    public final ResultListener invoke(Optional<? extends Cinema> optionalCinema) {

        Checks.checkNotNullParameter(optionalCinema, "optionalCinema");
        // Uses the cinema id from the order state, not the looked-up cinema, so the token request
        // still runs when the cinema is missing.
        vb5 mySearchResults = viewModel.paymentService.requestBraintreeToken(viewModel.orderState.getCinemaId());
        ua2 pairFunction = new ua2() {
            @Override
            public Object invoke(Object it) {
                Checks.checkNotNullParameter(it, "it");
                return new Pair2((BraintreeToken) it, optionalCinema);
            }
        };

        return new MappedSingle(mySearchResults, new FunctionDispatcher(pairFunction, 0));
    }

    TokenRequestFunction(BraintreePaymentOptionViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }
}
