/*
 * Contract for loading recommended concessions for a cinema as a Single list of
 * ForYouConcessionModel.
 */
package nz.co.garlerex.android.movie.abc.feature.foryouconcessions;

import java.util.List;

import io.reactivex.Single;

public interface ForYouConcessionsRepository {
    Single<List<ForYouConcessionModel>> getForYouConcessions(String cinemaId, boolean pickUpOnly, boolean deliveryOnly, String cinemaOperatorCode);
}
