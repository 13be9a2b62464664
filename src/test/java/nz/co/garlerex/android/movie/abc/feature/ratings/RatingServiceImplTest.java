/*
 * Checks that one submit call stores a member's ratings for a past booking's film, visit and food,
 * and that each reads back through the repository. The launch data and film list are loaded first,
 * then a loyalty login gives the member id used to list bookings. The first booking's session
 * supplies the film identifier, showtime and cinema code for the ratings. After the submit, film
 * scores are fetched by film identifier, and visit and food scores are fetched by an identifier
 * built from the booking.
 */
package nz.co.garlerex.android.movie.abc.feature.ratings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import nz.co.garlerex.android.framework.model.ExperienceRating;
import nz.co.garlerex.android.framework.model.ExperienceRatingIdentifier;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository;
import nz.co.garlerex.android.movie.abc.feature.films.FilmRepository;
import nz.co.garlerex.android.movie.abc.feature.ratings.experience.ExperienceRatingIdentifierUtils;
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsServiceTest;
import nz.co.garlerex.android.movie.abc.models.Booking;

import org.joda.time.DateTime;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.BackendTest;
import unnamed.RatingFeature;
import unnamed.UserRating;
import unnamed.FilmIdentifier;
import unnamed.FilmRating;

public class RatingServiceImplTest extends BackendTest {

    /** The member's past booking is rated, its film, visit and food; the server then gives the ratings back. */
    @Test
    public void aPastBookingsFilmAndVisitAreRated() throws Exception {
        // the launch's data: settings, cinemas, rating types, films
        SettingsServiceTest.loadLaunchData();
        await(inject(FilmRepository.class).getFilms(List.of(), true, false));
        LoyaltyService loyalty = inject(LoyaltyService.class);
        await(loyalty.loginLoyaltyMember("jamie@example.com", "secret123"));
        // The false flag and the member id from the login just made select whose bookings come
        // back; the test takes the first one as the past booking.
        List<Booking> bookings = await(inject(BookingsRepository.class).getBookings(false, loyalty.getLoyaltyMemberId()));
        Booking past = bookings.get(0);
        IRatingSettingsService settings = inject(IRatingSettingsService.class);
        // Guards the premise: if rating were off for this booking, the submit below would test
        // nothing useful.
        assertTrue("the past visit can be rated", settings.isExperienceRatingFeatureEnabledForBooking(past));
        FilmIdentifier film = past.getSession(null).getFilm().getFilmIdentifier();
        DateTime sessionTime = past.getSession(null).getShowtime();
        String cinema = past.getCinema().getLoyaltyCode();
        // The visit rating has no comment and scores 9. The food rating below has a comment and
        // scores 7. Both are keyed by the cinema's loyalty code and the booking's transaction
        // number.
        ExperienceRating visit = new ExperienceRating(cinema, past.vistaTransNumber, null, 9, sessionTime, RatingFeature.Experience);
        ExperienceRating food = new ExperienceRating(cinema, past.vistaTransNumber, "Fresh popcorn", 7, sessionTime, RatingFeature.Food);

        // The film rating (score 8, "Gripping") and both experience ratings go in a single call,
        // so the one SUCCESS covers all three.
        RatingSubmitResult result = await(inject(IRatingDataService.class)
                .submitExperienceRating(new FilmRating(film, 8, "Gripping"), visit, food));
        assertEquals(RatingSubmitResult.SUCCESS, result);

        RatingRepository ratings = inject(RatingRepository.class);
        // fetchRatings answers with a kotlin Pair whose first part is the film ratings in request
        // order; the second part is not read here.
        kotlin.Pair<java.util.List<FilmRating>, ?> films = await(ratings.fetchRatings(Collections.singletonList(film)));
        assertEquals(Integer.valueOf(8), films.getFirst().get(0).Score);
        // The identifier is built with the Experience feature, yet the same identifier is used to
        // ask for both Experience and Food.
        ExperienceRatingIdentifier identifier = ExperienceRatingIdentifierUtils.getExperienceRatingIdentifierForBooking(past, RatingFeature.Experience);
        UserRating visits = await(ratings.getExperienceRatings(identifier, Arrays.asList(RatingFeature.Experience, RatingFeature.Food)));
        assertEquals(Integer.valueOf(9), visits.getExperience().Score);
        assertEquals(Integer.valueOf(7), visits.getFood().Score);
    }
}
