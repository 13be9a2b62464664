package nz.co.garlerex.android.movie.abc.feature.userSessionManager;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Holds the user session id of the order created on the server for this app session; null until
 * an order has been created.
 */
@Singleton
public class OrderIdStorage {
    private volatile String orderId;

    @Inject
    public OrderIdStorage() {
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(final String orderId) {
        this.orderId = orderId;
    }
}
