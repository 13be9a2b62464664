package nz.co.garlerex.android.movie.abc.dataprovider.settings;

import java.util.Date;
import java.util.List;

import io.reactivex.Flowable;

import unnamed.CustomerDetailsStorageModel;

/**
 * What the app remembers about its user: favourite cinemas, launches, and the customer details of
 * the last order.
 */
public interface UserSettings {

    void addFavorite(String cinemaId);

    void removeFavorite(String cinemaId);

    List<String> getFavouriteCinemas();

    void setFavouriteCinemas(List<String> favorites);

    int getRunCount();

    Date getCancelUpgradeTime();

    /**
     * Emits the stored customer details, or nothing when none are stored.
     */
    Flowable<CustomerDetailsStorageModel> getCustomerDetail();

    void setCustomerDetail(CustomerDetailsStorageModel customerDetail);

    void clearCustomerDetail();
}
