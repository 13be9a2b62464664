package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment;

import nz.co.garlerex.android.movie.abc.observables.ObservableField;

/**
 * The row shown in place of the payment options when paying is switched off.
 */
public interface IDisabledPaymentMethodViewModel {
    ObservableField<String> getText();
}
