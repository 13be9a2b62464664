/*
 * Exposes the configured message for a disabled credit payment as an observable string for
 * binding. The constructor takes the injected PaymentSettings and copies the message in once.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment;

import com.google.inject.Inject;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings;
import nz.co.garlerex.android.movie.abc.observables.ObservableField;

import kotlin.jvm.internal.Intrinsics;

public final class DisabledPaymentMethodViewModel implements IDisabledPaymentMethodViewModel {
    private final PaymentSettings paymentSettings;
    private final ObservableField<String> text;

    @Inject
    public DisabledPaymentMethodViewModel(PaymentSettings paymentSettings) {
        Intrinsics.checkNotNullParameter(paymentSettings, "paymentSettings");
        this.paymentSettings = paymentSettings;
        text = new ObservableField<>();
        // Read only at construction; nothing in this class sets the field again.
        this.getText().set(paymentSettings.getCreditDisabledMessage());
    }

    @Override
    public ObservableField<String> getText() {
        return text;
    }
}
