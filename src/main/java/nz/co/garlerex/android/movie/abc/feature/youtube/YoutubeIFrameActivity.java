/*
 * Plays a film's YouTube trailer inside a WebView. Companion.startWithFilm puts the film id in the
 * intent and starts the activity for a result. onCreate injects dependencies, then loads the film
 * by that id from the repository, blocking until it arrives. If that gives nothing, it falls back
 * to the JSON that onSaveInstanceState wrote. It then records the play in analytics. Next it reads
 * the YoutubeIFrame.js asset, puts the video id in place of the YOUR_VIDEO_ID placeholder and
 * loads the result as HTML. Any throwable raised during this setup is rethrown unchanged through
 * sneakyThrow.
 */
package nz.co.garlerex.android.movie.abc.feature.youtube;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService;
import nz.co.garlerex.android.movie.abc.analytics.VistaAnalytics_ViewModelExtensionsKt;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.films.FilmRepository;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.utils.FilmUtils;
import nz.co.garlerex.android.movie.mobileApi.json.Json;

import unnamed.CloseUtils;
import kotlin.text.Charsets;
import io.reactivex.Single;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.io.TextStreamsKt;

public final class YoutubeIFrameActivity extends Activity {

    /**
     * Single instance, so callers write YoutubeIFrameActivity.Companion.startWithFilm(...). The
     * constructor's marker argument is ignored, so null is passed.
     */
    public static final Companion Companion = new Companion(null);
    
    /**
     * Request code handed to startActivityForResult. The result comes back to the launching
     * activity's onActivityResult under this code.
     */
    public static final int RATE_TRAILER_LOGIN_REQUEST_CODE = 903;
    private static final String EXTRA_FILM_ID = "EXTRA_FILM_ID";

    public static final int SHOW_LOGIN = 100;
    /**
     * Bundle key for the film stored as JSON. onSaveInstanceState writes it and onCreate reads it.
     */
    public static final String SAVE_INSTANCE_STATE_FILM_KEY = "save_film_key";

    private @Inject
    IAnalyticsService analyticsService;

    private @Inject
    FilmRepository filmRepository;

    /**
     * Filled in onCreate. It stays null when both the repository lookup and the saved state give
     * no film.
     */
    private Film film;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            // Injection must happen before filmRepository is used a few lines below. Otherwise the
            // repository is null and the lookup is skipped.
            Injection.getInjector().injectMembers(this);
            setContentView(R.layout.activity_youtube_iframe);

            String id = getIntent().getStringExtra(EXTRA_FILM_ID);
            if (id != null) {
                Single<Film> filmById = filmRepository != null ? filmRepository.getFilmById(id) : null;
                // blockingGet holds the calling thread until the repository answers.
                // onErrorComplete turns a failed lookup into an empty result, so film stays null
                // instead of onCreate throwing.
                film = filmById != null ? filmById.toMaybe().onErrorComplete().blockingGet() : null;
            }
            // The saved copy is used only when the repository produced no film.
            if (film == null && savedInstanceState != null) {
                film = Json.parse(savedInstanceState.getString(SAVE_INSTANCE_STATE_FILM_KEY), Film.class);
            }
            // Analytics fire only when a film was found by either route.
            if (film != null) {
                VistaAnalytics_ViewModelExtensionsKt.trackFilmTrailerPlayed(this, film.getId(), film.getTitle());
            }

            WebView webView = findViewById(R.id.webView);
            String data;
            AssetManager assets = getAssets();
            InputStream inputStream = assets.open("YoutubeIFrame.js");
            Reader reader = new InputStreamReader(inputStream, Charsets.UTF_8);
            BufferedReader bufferedReader = new BufferedReader(reader, 8192);
            // The throwable is kept so closeFinally receives it with the reader. The reader is
            // closed in the finally block whether reading succeeds or fails.
            Throwable throwable = null;
            try {
                data = TextStreamsKt.readText(bufferedReader);
            } catch (Throwable e) {
                throwable = e;
                throw e;
            } finally {
                CloseUtils.closeFinally(bufferedReader, throwable);
            }
            // Every occurrence of the placeholder is replaced, matching case exactly. When film is
            // null, the extractor is called with a null URL.
            String resultData = StringsKt.replace(data, "YOUR_VIDEO_ID", FilmUtils.extractIdFromYoutubeURL(film != null ? film.getTrailerUrl() : null), false);
            webView.loadData(resultData, "text/html", "utf-8");
            final WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            // Lets the embedded player start playing without the user first tapping the page.
            webSettings.setMediaPlaybackRequiresUserGesture(false);
            webView.setWebChromeClient(new WebChromeClient());
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally. The throw keyword is there only so the compiler
            // treats this path as ending here.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate when the repository gives no film.
        if (film != null) {
            outState.putString(SAVE_INSTANCE_STATE_FILM_KEY, Json.serialize(film));
        }
    }

    public final IAnalyticsService getAnalyticsService() {
        return this.analyticsService;
    }

    public final void setAnalyticsService(IAnalyticsService analyticsService) {
        this.analyticsService = analyticsService;
    }

    public final Film getFilm() {
        return this.film;
    }

    public final void setFilm(Film film) {
        this.film = film;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of type erasure the cast does nothing at runtime, so the original throwable
        // reaches the caller unwrapped. The RuntimeException return type lets callers write throw
        // sneakyThrow(x).
        throw (T) thrown;
    }

    public static final class Companion {
        public final void startWithFilm(Activity activity, String filmId) {
            Intent startIntent = new Intent(activity, YoutubeIFrameActivity.class);
            startIntent.putExtra(EXTRA_FILM_ID, filmId);
            // The request is started with RATE_TRAILER_LOGIN_REQUEST_CODE, so the caller must be
            // an Activity that can receive the result.
            activity.startActivityForResult(startIntent, RATE_TRAILER_LOGIN_REQUEST_CODE);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
