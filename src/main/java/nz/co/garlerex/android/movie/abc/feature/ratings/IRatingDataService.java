/*
 * Declares the rating operations used by the rating feature. Submitting and fetching run
 * asynchronously and return Singles, while film, trailer, food and experience ratings can also be
 * looked up synchronously. Observables announce film and trailer rating submissions, and pending
 * trailer likes can be queued and cleared.
 */
package nz.co.garlerex.android.movie.abc.feature.ratings;

import nz.co.garlerex.android.framework.model.ExperienceRating;
import nz.co.garlerex.android.movie.abc.dataprovider.data.NoDataAvailableException;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.utils.Optional;

import unnamed.FilmIdentifier;
import unnamed.FilmRating;
import io.reactivex.Observable;
import io.reactivex.Single;

public interface IRatingDataService {
    /**
     * Signals that no member is logged in; the presenter's fetch error handler checks for it and
     * then only logs a warning instead of showing an alert.
     */
    class MemberNotLoggedInException extends Exception
    {
        // No Members are logged in.
    }

    /**
     * Any of the three ratings may be null; the presenter passes null for each rating it did not
     * change.
     */
    Single submitExperienceRating(FilmRating filmRating, ExperienceRating experienceRating, ExperienceRating foodRating);
    Single<Optional<FilmRating>> getFilmRating(FilmIdentifier filmIdentifier);
    Single fetchExperienceRatingsForBooking(Booking booking);

    boolean haveFilmRatingForFilm(Film film);
    ExperienceRating getExperienceRatingForBooking(Booking booking) throws NoDataAvailableException;
    boolean haveExperienceRatingForBooking(Booking booking);

    FilmRating getFilmRatingForFilm(FilmIdentifier filmIdentifier);

    ExperienceRating getFoodRatingForBooking(Booking booking) throws NoDataAvailableException;

    String getAverageRatingForFilm(Film film);

    Boolean getTrailerRatingForFilm(Film film);

    boolean haveTrailerRatingForFilm(Film film);

    Observable<RatingSubmitResult> filmRatingSubmitted();

    Observable<RatingSubmitResult> filmTrailerRatingSubmitted();

    void addPendingTrailerRating(Film film, boolean like);

    void clearPendingTrailerRatings();
}
