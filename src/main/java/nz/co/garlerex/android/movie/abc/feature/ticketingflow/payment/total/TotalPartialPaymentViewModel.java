package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.total;

import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment;

import io.reactivex.Observable;

/**
 * View model for a single partial payment shown in the order total.
 */
public interface TotalPartialPaymentViewModel {

    /**
     * Configures the view model with the given partial payment.
     *
     * @param partialPayment [PartialPayment]
     */
    public void configure(PartialPayment partialPayment);

    /**
     *  Fires when the partial is removed.
     *
     * @return The event stream for the remove event.
     */
    public Observable<TotalPartialPaymentViewModel> getRemoveEvent();

    /**
     *  Gets the title.
     *
     * @return The partial payment title.
     */
    public String getTitle();

    /**
     *  Removes the partial payment.
     */
    public void remove();

    /**
     *  Gets the configured [PartialPayment].
     *
     * @return The partial payment.
     */
    public PartialPayment getPartialPayment();

    /**
     *  Gets the stored amount as a [String].
     *
     * @return The amount.
     */
    public String getAmount();
}
