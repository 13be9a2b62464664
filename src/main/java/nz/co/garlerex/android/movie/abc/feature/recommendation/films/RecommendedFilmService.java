/*
 * Declares two parameterless operations, reloadRecommendedFilms and getRecommendedFilms, each
 * returning an untyped RxJava Single.
 */
package nz.co.garlerex.android.movie.abc.feature.recommendation.films;

import io.reactivex.Single;

public interface RecommendedFilmService {

    Single reloadRecommendedFilms();

    Single getRecommendedFilms();
}
