/*
 * Declares a fetch of recommended cinemas for a territory id, returned as an untyped RxJava
 * Single.
 */
package nz.co.garlerex.android.movie.abc.feature.recommendation.cinema;

import io.reactivex.Single;

public interface RecommendedCinemaRepository {

    Single getRecommendedCinemas(String territoryId);
}
