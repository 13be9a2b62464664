package unnamed;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.SavedCardPaymentOptionViewModel;

/**
 * Starts a payment option's partial payment on subscription; kind picks the option's handler and
 * amount is the cents to pay.
 */
public final class PaymentLambdaDispatcher implements SingleOnSubscribe {
    public final Object owner;
    public final int kind;
    public final long amount;

    public PaymentLambdaDispatcher(Object owner, int kind, long amount) {
        this.owner = owner;
        this.kind = kind;
        this.amount = amount;
    }

    @Override
    public void subscribe(SingleEmitter emitter) {
        switch (kind) {
            case 6:
                SavedCardPaymentOptionViewModel.emitWalletCardPayment((SavedCardPaymentOptionViewModel) owner, amount, emitter);
                return;
            default:
                throw new IllegalArgumentException("No payment handler for kind " + kind);
        }
    }
}
