/*
 * In-memory WebRedirectPaymentOptionsStorage keyed by cinema id. A lookup emits the list stored
 * for that id, or fails with NoSuchElementException when none was stored. The repository treats
 * that failure as the cue to fetch from the network.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;
import io.reactivex.Single;

public final class WebRedirectPaymentOptionsCache implements WebRedirectPaymentOptionsStorage {
    private final Map<String, List<PaymentMethodModel>> cache = new LinkedHashMap<>();

    @Override
    public Single getPaymentOptions(String cinemaId) {
        Intrinsics.checkNotNullParameter(cinemaId, "cinemaId");
        // An empty list is still a stored entry, so it is emitted as it is and triggers no
        // refetch.
        return this.cache.containsKey(cinemaId) ? Single.just(MapsKt.getValue(this.cache, cinemaId)) : Single.error(new NoSuchElementException());
    }

    @Override
    public void setPaymentOptions(String cinemaId, List<PaymentMethodModel> paymentMethods) {
        Intrinsics.checkNotNullParameter(cinemaId, "cinemaId");
        Intrinsics.checkNotNullParameter(paymentMethods, "paymentMethods");
        // Replaces any earlier list stored for the same cinema.
        this.cache.put(cinemaId, paymentMethods);
    }
}
