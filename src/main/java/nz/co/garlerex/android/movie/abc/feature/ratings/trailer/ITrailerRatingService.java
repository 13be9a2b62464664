/*
 * Declares a single lookup that returns the TrailerRating for a given Film.
 */
package nz.co.garlerex.android.movie.abc.feature.ratings.trailer;

import nz.co.garlerex.android.movie.abc.models.Film;

import unnamed.TrailerRating;

public interface ITrailerRatingService {
    TrailerRating getTrailerRatingForFilm(Film film);
}
