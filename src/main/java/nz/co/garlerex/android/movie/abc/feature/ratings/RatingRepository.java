/*
 * Declares the data-level rating operations: fetching film ratings for a list of film identifiers
 * or a single one, and fetching experience ratings for an identifier and a list of features. It
 * also covers submitting film and experience ratings with an email and trailer likes without one,
 * plus streams of film and trailer submission events.
 */
package nz.co.garlerex.android.movie.abc.feature.ratings;

import java.util.List;

import nz.co.garlerex.android.framework.model.ExperienceRatingIdentifier;
import nz.co.garlerex.android.framework.model.ExperienceRating;
import nz.co.garlerex.android.movie.abc.models.Film;

import unnamed.FilmIdentifier;
import unnamed.FilmRating;
import unnamed.RatingFeature;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

public interface RatingRepository {

    Single fetchRatings(List<? extends FilmIdentifier> filmIds);

    Single getRating(FilmIdentifier filmIdentifier);

    /**
     * Returns a Completable, so only success or failure is reported and no value is emitted.
     */
    Completable submitFilmTrailerRating(Film film, boolean like);

    Single getExperienceRatings(ExperienceRatingIdentifier experienceRatingIdentifier, List<? extends RatingFeature> userRatings);

    Single submitExperienceRating(ExperienceRating bookingRating, String email);

    Single submitFilmRating(FilmRating filmRating, String email);

    Observable getFilmRatingSubmitted();

    Observable getFilmTrailerRatingSubmitted();
}
