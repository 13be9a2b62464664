package nz.co.garlerex.android.movie.abc.interfaces;

/**
 * An activity that reacts when the order's reservation time runs out.
 */
public interface IOrderTimeOutAction {

    void handleOrderTimeOut();
}
