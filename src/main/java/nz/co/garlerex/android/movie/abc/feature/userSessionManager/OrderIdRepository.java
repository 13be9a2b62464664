package nz.co.garlerex.android.movie.abc.feature.userSessionManager;

/**
 * The id of the order the user is building: the created order's id, or else the user session id.
 */
public interface OrderIdRepository {

    String getOrderId();
}
