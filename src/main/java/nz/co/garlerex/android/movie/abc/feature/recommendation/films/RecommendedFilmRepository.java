/*
 * Declares a fetch of recommended films for a territory id, delivered as an RxJava Single of a
 * FilmRecommendation list.
 */
package nz.co.garlerex.android.movie.abc.feature.recommendation.films;

import java.util.List;

import nz.co.garlerex.android.movie.mobileApi.models.FilmRecommendation;

import io.reactivex.Single;

public interface RecommendedFilmRepository {

    Single<List<FilmRecommendation>> getRecommendedFilms(String territoryId);
}
