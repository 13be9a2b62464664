package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options;

import unnamed.ResultListener;
import unnamed.SingleObserver;

/**
 * Forwards every subscribing observer to one static handler and keeps no state.
 */
public final class SubscriberAdapter implements ResultListener {
    @Override
    public final void onResult(SingleObserver singleObserver) {
        QantasPointsPaymentOptionViewModelImpl$proceed$1.subscribeObserver(singleObserver);
    }
}
