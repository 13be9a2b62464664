/*
 * Chooses the trailer rating to show for a film from the stored trailer vote and the rating
 * feature settings. A stored true gives LIKE and false gives DISLIKE; NONE is returned when no
 * vote exists, the trailer feature is off, or a scored film rating exists while the film rating
 * feature is on.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.services;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.feature.ratings.IRatingDataService;
import nz.co.garlerex.android.movie.abc.feature.ratings.IRatingSettingsService;
import nz.co.garlerex.android.movie.abc.feature.ratings.trailer.ITrailerRatingService;
import nz.co.garlerex.android.movie.abc.models.Film;

import unnamed.FilmRating;
import unnamed.RatingFeature;
import unnamed.TrailerRating;

public class TrailerRatingService implements ITrailerRatingService {

  private final IRatingDataService ratingDataService;
  private final IRatingSettingsService ratingSettingsService;

  @Inject
  public TrailerRatingService(IRatingDataService ratingDataService, IRatingSettingsService ratingSettingsService) {
    this.ratingDataService = ratingDataService;
    this.ratingSettingsService = ratingSettingsService;
  }

  @Override
  public TrailerRating getTrailerRatingForFilm(Film film) {
    Boolean trailerRating = this.ratingDataService.getTrailerRatingForFilm(film);
    // The checks run left to right and stop at the first true one, so the film rating lookup runs
    // only when a vote exists and the trailer feature is enabled.
    if (trailerRating == null || !this.ratingSettingsService.isFeatureEnabled(RatingFeature.Trailer) || isUserFilmRatingPresent(film).booleanValue()) {
      return TrailerRating.NONE;
    }
    return trailerRating.booleanValue() ? TrailerRating.LIKE : TrailerRating.DISLIKE;
  }

  private Boolean isUserFilmRatingPresent(Film film) {
    FilmRating filmRating = this.ratingDataService.getFilmRatingForFilm(film.getFilmIdentifier());
    return filmRating != null && filmRating.Score != null && this.ratingSettingsService.isFeatureEnabled(RatingFeature.Film);
  }
}
