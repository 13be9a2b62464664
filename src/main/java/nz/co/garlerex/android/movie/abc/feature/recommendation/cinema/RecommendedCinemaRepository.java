package nz.co.garlerex.android.movie.abc.feature.recommendation.cinema;

import unnamed.vb5;

public interface RecommendedCinemaRepository {

    /**
     * territoryId is passed into the request unchanged by the implementation.
     */
    vb5 getRecommendedCinemas(String territoryId);
}
