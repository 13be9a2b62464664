package nz.co.garlerex.android.movie.abc.feature.ratings;

import java.util.List;

import nz.co.garlerex.android.framework.model.ExperienceRatingIdentifier;
import nz.co.garlerex.android.framework.model.BookingRating;
import nz.co.garlerex.android.movie.abc.models.Film;

import unnamed.FilmIdentifier;
import unnamed.FilmRating;
import unnamed.RatingFeature;
import unnamed.hu0;
import unnamed.rz3;
import unnamed.vb5;

public interface RatingRepository {

    vb5 fetchRatings(List<? extends FilmIdentifier> filmIds);

    vb5 getRating(FilmIdentifier filmIdentifier);

    hu0 submitFilmTrailerRating(Film film, boolean like);

    /**
     * The userRatings parameter holds RatingFeature values that select which ratings to fetch, not
     * ratings.
     */
    vb5 getExperienceRatings(ExperienceRatingIdentifier experienceRatingIdentifier, List<? extends RatingFeature> userRatings);

    /**
     * Both submit methods take an email string alongside the rating itself.
     */
    vb5 submitExperienceRating(BookingRating bookingRating, String email);

    vb5 submitFilmRating(FilmRating filmRating, String email);

    rz3 getFilmRatingSubmitted();

    rz3 getFilmTrailerRatingSubmitted();
}
