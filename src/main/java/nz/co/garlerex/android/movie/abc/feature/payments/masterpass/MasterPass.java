/*
 * Offers MasterPass when the injected payment settings enable it, reading the flag again on each
 * call instead of caching it.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.masterpass;

import com.google.inject.Inject;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings;

/**
 * MasterPass is offered when the cinema's payment settings enable it.
 */
public class MasterPass implements IMasterPass {
    private final PaymentSettings paymentSettings;

    @Inject
    public MasterPass(PaymentSettings paymentSettings) {
        this.paymentSettings = paymentSettings;
    }

    @Override
    public boolean isAllowed() {
        return paymentSettings.getPaymentMasterPassEnabled();
    }
}
