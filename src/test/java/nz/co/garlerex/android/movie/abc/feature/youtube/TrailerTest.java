/*
 * Plays a film's trailer and sends a member's thumbs-up for it. The catalogue gets a YouTube
 * trailer URL on its first film and an active trailer rating type. After the launch data and films
 * are loaded, the player page must load HTML that contains the video id. A logged-in member's
 * pending like must then be submitted successfully and read back as LIKE.
 */
package nz.co.garlerex.android.movie.abc.feature.youtube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonParser;

import io.reactivex.Single;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.feature.films.FilmRepository;
import nz.co.garlerex.android.movie.abc.feature.ratings.IRatingDataService;
import nz.co.garlerex.android.movie.abc.feature.ratings.RatingSubmitResult;
import nz.co.garlerex.android.movie.abc.feature.ratings.trailer.ITrailerRatingService;
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsServiceTest;
import nz.co.garlerex.android.movie.abc.models.Film;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.BackendTest;
import unnamed.TrailerRating;

public class TrailerTest extends BackendTest {

    /** A film's trailer plays in the player page; a member's thumbs-up is sent and then shown as liked. */
    @Test
    public void theTrailerPlaysAndAThumbsUpIsKept() throws Exception {
        // Edits the stub catalogue before launch: a trailer URL on the first film, and a trailer
        // rating type that allows scores.
        server = SettingsServiceTest.serverWith(server, catalogue -> {
            catalogue.getAsJsonArray("films").get(0).getAsJsonObject().addProperty("trailerUrl", "https://www.youtube.com/watch?v=lhKeeper012");
            catalogue.getAsJsonArray("customerRatingTypes").add(JsonParser.parseString(
                    "{\"ratingType\": \"Trailer\", \"isActive\": true, \"allowScoreRating\": true, \"allowComment\": false}"));
        });
        SettingsServiceTest.loadLaunchData();
        FilmRepository films = inject(FilmRepository.class);
        // Fetches the films; the next statement then asks for the film every 50 ms, turning errors
        // into empty results, and takes the first film it finds.
        await(films.getFilms(List.of(), true, false));
        // the list is stored in the background
        Film film = await(Observable.interval(50, TimeUnit.MILLISECONDS)
                .flatMapMaybe(t -> films.getFilmById("HO00000101").toMaybe().onErrorComplete()).firstOrError());

        // The player takes the film's id as an extra and looks up its trailer from that.
        Intent play = new Intent(RuntimeEnvironment.getApplication(), YoutubeIFrameActivity.class).putExtra("EXTRA_FILM_ID", film.getId());
        YoutubeIFrameActivity player = Robolectric.buildActivity(YoutubeIFrameActivity.class, play).setup().get();
        WebView webView = player.findViewById(R.id.webView);
        // The page's last loaded HTML must contain the video id from the trailer URL.
        assertTrue(shadowOf(webView).getLastLoadData().data.contains("lhKeeper012"));

        // The rating is sent for a logged-in member, so the login comes first.
        await(inject(LoyaltyService.class).loginLoyaltyMember("jamie@example.com", "secret123"));
        IRatingDataService ratings = inject(IRatingDataService.class);
        // The result stream is cached and subscribed before the rating is added, so a result
        // emitted straight after adding is not missed.
        Single<RatingSubmitResult> submitted = ratings.filmTrailerRatingSubmitted().firstOrError().cache();
        submitted.subscribe((r, e) -> { });
        // true marks the rating as a thumbs-up.
        ratings.addPendingTrailerRating(film, true);
        assertEquals(RatingSubmitResult.SUCCESS, await(submitted));
        // After it is sent, the trailer rating service reports the film as liked.
        assertEquals(TrailerRating.LIKE, inject(ITrailerRatingService.class).getTrailerRatingForFilm(film));
    }
}
