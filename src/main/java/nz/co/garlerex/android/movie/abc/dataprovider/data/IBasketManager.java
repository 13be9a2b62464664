package nz.co.garlerex.android.movie.abc.dataprovider.data;

/**
 * Empties what was put in the basket while keeping where and what the order is for.
 */
public interface IBasketManager {

    void clearBasketPartial();
}
