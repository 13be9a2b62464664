package nz.co.garlerex.android.movie.abc.feature.ratings;

import static org.junit.Assert.assertEquals;

import nz.co.garlerex.android.framework.model.ExperienceRating;
import nz.co.garlerex.android.framework.model.ExperienceRatingIdentifier;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;

import org.joda.time.DateTime;
import org.junit.Test;

import java.util.Collections;

import stubserver.BackendTest;
import unnamed.RatingFeature;
import unnamed.UserRating;
import unnamed.FilmIdentifier;
import unnamed.FilmRating;

public class RatingServiceImplTest extends BackendTest {

    /** A film and the visit are rated after a booking; the server then gives both ratings back. */
    @Test
    public void aFilmAndAVisitAreRated() throws Exception {
        await(inject(LoyaltyService.class).loginLoyaltyMember("jamie@example.com", "secret123"));
        FilmIdentifier film = new FilmIdentifier("HO00000101", "101");
        DateTime sessionTime = new DateTime(2026, 12, 1, 19, 30);
        ExperienceRating visit = new ExperienceRating("1", 42, "Comfy seats", 9, sessionTime, RatingFeature.Experience);

        RatingSubmitResult result = await(inject(IRatingDataService.class)
                .submitExperienceRating(new FilmRating(film, 8, "Gripping"), visit, null));
        assertEquals(RatingSubmitResult.SUCCESS, result);

        RatingRepository ratings = inject(RatingRepository.class);
        kotlin.Pair<java.util.List<FilmRating>, ?> films = await(ratings.fetchRatings(Collections.singletonList(film)));
        assertEquals(Integer.valueOf(8), films.getFirst().get(0).Score);
        UserRating visits = await(ratings.getExperienceRatings(
                new ExperienceRatingIdentifier(1, 42, sessionTime, RatingFeature.Experience),
                Collections.singletonList(RatingFeature.Experience)));
        assertEquals(Integer.valueOf(9), visits.getExperience().Score);
    }
}
