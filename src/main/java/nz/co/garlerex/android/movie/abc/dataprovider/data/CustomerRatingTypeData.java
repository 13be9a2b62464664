package nz.co.garlerex.android.movie.abc.dataprovider.data;

import com.google.inject.Singleton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.CustomerRatingTypeModel;
import unnamed.RatingFeature;

/**
 * The rating types the server offers, and for each whether it is active and what it asks for.
 */
@Singleton
public class CustomerRatingTypeData implements VistaData<List<CustomerRatingTypeModel>> {

    private List<CustomerRatingTypeModel> ratingTypes;

    @Override
    public synchronized boolean hasData() {
        return ratingTypes != null;
    }

    @Override
    public synchronized List<CustomerRatingTypeModel> getData() throws NoDataAvailableException {
        if (ratingTypes == null) {
            throw new NoDataAvailableException();
        }
        return Collections.unmodifiableList(new ArrayList<>(ratingTypes));
    }

    @Override
    public synchronized void setData(List<CustomerRatingTypeModel> data) {
        ratingTypes = data != null ? new ArrayList<>(data) : null;
    }

    /**
     * The settings of the rating type, or null when the server sent none for it.
     */
    public synchronized CustomerRatingTypeModel getInfoForRatingType(RatingFeature ratingType) {
        if (ratingTypes == null) {
            return null;
        }
        for (CustomerRatingTypeModel model : ratingTypes) {
            if (model.RatingType == ratingType) {
                return model;
            }
        }
        return null;
    }
}
