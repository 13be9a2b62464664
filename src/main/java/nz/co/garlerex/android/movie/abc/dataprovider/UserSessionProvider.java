package nz.co.garlerex.android.movie.abc.dataprovider;

/**
 * The ids that tie server calls to the user's session and current order.
 */
public interface UserSessionProvider {

    /**
     * The id the current order is kept under on the server; null when there is none.
     */
    String getOrderId();

    /**
     * The user session id last stored on the device; null when there is none.
     */
    String getStoredUserSessionId();
}
