/*
 * Contract that supplies For You concession items as a Single list.
 */
package nz.co.garlerex.android.movie.abc.feature.foryouconcessions;

import java.util.List;

import io.reactivex.Single;

public interface ForYouConcessionsService {
    Single<List<ForYouConcessionItem>> getForYouConcessions();
}
