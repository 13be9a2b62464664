package nz.co.garlerex.android.movie.abc.feature.payments.masterpass;

import nz.co.garlerex.android.movie.abc.feature.payments.PaymentError;
import nz.co.garlerex.android.movie.abc.models.Booking;
import org.jdeferred.Promise;

/**
 * Completes an order paid on the MasterPass page once the page has sent the member back.
 */
public interface IMasterPassService {
    Promise<Booking, PaymentError, String> finishRedirectPayment(String returnUrl);
}
