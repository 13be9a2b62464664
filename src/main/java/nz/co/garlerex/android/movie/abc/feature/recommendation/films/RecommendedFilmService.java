package nz.co.garlerex.android.movie.abc.feature.recommendation.films;

import unnamed.vb5;

public interface RecommendedFilmService {

    vb5 reloadRecommendedFilms();

    vb5 getRecommendedFilms();
}
