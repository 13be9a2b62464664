/*
 * Finishes a MasterPass redirect. It reads the pairing token from the return URL's query, stores
 * it when present and non-empty, then hands completion of the order to the payment service and
 * returns that service's promise. The token is stored before the order call starts, whatever that
 * call's outcome.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.masterpass;

import android.net.Uri;

import com.google.inject.Inject;

import nz.co.garlerex.android.movie.abc.feature.payments.IPaymentService;
import nz.co.garlerex.android.movie.abc.feature.payments.PaymentError;
import nz.co.garlerex.android.movie.abc.models.Booking;
import org.jdeferred.Promise;

/**
 * A return URL that carries a pairing token ("lat") pairs the wallet for later payments; the
 * order is then completed like any external payment.
 */
public class MasterPassService implements IMasterPassService {
    private static final String PARAM_LAT = "lat";

    private final IPaymentService paymentService;
    private final IMasterPassStorage masterPassStorage;

    @Inject
    public MasterPassService(IPaymentService paymentService, IMasterPassStorage masterPassStorage) {
        this.paymentService = paymentService;
        this.masterPassStorage = masterPassStorage;
    }

    @Override
    public Promise<Booking, PaymentError, String> finishRedirectPayment(String returnUrl) {
        // A null URL skips pairing but still completes the order.
        if (returnUrl != null) {
            String lat = Uri.parse(returnUrl).getQueryParameter(PARAM_LAT);
            // An absent or empty lat, such as a query holding lat= with no value, leaves any
            // stored token unchanged.
            if (lat != null && !lat.isEmpty()) {
                masterPassStorage.setLat(lat);
            }
        }
        return paymentService.finishExternalPayment();
    }
}
