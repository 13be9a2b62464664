package nz.co.garlerex.android.movie.abc.feature.recommendation.films;

import unnamed.vb5;

public interface RecommendedFilmRepository {

    /**
     * territoryId is passed into the request unchanged by the implementation.
     */
    vb5 getRecommendedFilms(String territoryId);
}
