/*
 * A SingleSource that passes the observer of each subscription to
 * QantasPointsPaymentOptionViewModelImpl$proceed$1.signalCancelled and does nothing else.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options;

import io.reactivex.SingleSource;
import io.reactivex.SingleObserver;

public final class SubscriberAdapter implements SingleSource {
    @Override
    public final void subscribe(SingleObserver singleObserver) {
        QantasPointsPaymentOptionViewModelImpl$proceed$1.signalCancelled(singleObserver);
    }
}
