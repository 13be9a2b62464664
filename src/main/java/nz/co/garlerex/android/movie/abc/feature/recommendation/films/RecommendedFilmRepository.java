package nz.co.garlerex.android.movie.abc.feature.recommendation.films;

import io.reactivex.Single;

public interface RecommendedFilmRepository {

    /**
     * territoryId is passed into the request unchanged by the implementation.
     */
    Single getRecommendedFilms(String territoryId);
}
