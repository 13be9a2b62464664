/*
 * Shows a film's title, a rating and runtime line, secondary detail text and an optional average
 * user rating, all looked up from a film id. Every constructor runs init(), which injects
 * dependencies and inflates the layout into this view. Callers then set a FilmDetailProvider, the
 * ratings flag and the id; setFilmId or an order or settings event triggers setupViews().
 * setupViews() resolves the id through the repository and passes the film to setupViews(Film),
 * which fills each bound view that is non-null. Without a provider, the title comes straight from
 * the film and the secondary text is cleared.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.databinding.FragmentComponentFilmDetailBinding;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.eventbus.events.OrderStateChangedEvent;
import nz.co.garlerex.android.movie.abc.eventbus.events.SettingsUpdatedEvent;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.films.FilmRepository;
import nz.co.garlerex.android.movie.abc.feature.ratings.IRatingDataService;
import nz.co.garlerex.android.movie.abc.feature.ratings.IRatingSettingsService;
import nz.co.garlerex.android.movie.abc.feature.ratings.RatingConstants;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.ui.elements.filmdetail.FilmDetailProvider;
import nz.co.garlerex.android.movie.abc.utils.FilmUtils;

import com.squareup.otto.Subscribe;

public class FilmDetailView extends RelativeLayout {

    @Inject
    private FilmRepository mFilmRepository;

    @Inject
    private Picasso mPicasso;

    @Inject
    private IRatingDataService ratingDataService;

    @Inject
    private IRatingSettingsService ratingSettingsService;

    @Inject
    private RatingConstants mRatingConstants;

    @Inject
    private StringResources mStringResources;

    /**
     * Id resolved on each refresh; when it is null or empty, getFilm() returns null and a refresh
     * does nothing.
     */
    protected String filmId;

    protected TextView mFilmTitle;

    @Nullable
    protected TextView mFilmDetail;

    protected TextView mFilmRatingAndRuntime;

    protected FilmDetailProvider mFilmDetailProvider;

    @Nullable
    protected View mUserRatingView;

    @Nullable
    protected TextView mUserRatingScore;

    @Nullable
    protected TextView mUserRatingMaxScore;

    /**
     * Defaults to false, so the user rating block stays hidden until setShowRatings(true) is
     * called.
     */
    private boolean showRatings;

    private boolean isPartOfWizard;

    /**
     * Each constructor ends in init(), so injection and inflation are done before any setter can
     * be called.
     */
    public FilmDetailView(final Context context) {
        super(context);
        init();
    }

    public FilmDetailView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FilmDetailView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The four-argument RelativeLayout constructor only exists from API 21, hence the target
     * annotation.
     */
    @TargetApi(21)
    public FilmDetailView(final Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Returns null for a null or empty id without consulting the repository; otherwise returns
     * whatever the repository gives for that id.
     */
    public Film getFilm() {
        if (TextUtils.isEmpty(filmId)) {
            return null;
        }

        return mFilmRepository.getFilmForId(filmId);
    }

    /**
     * Public and overridable: a subclass that overrides it without calling super replaces this
     * inflation, and then these view fields hold only what that subclass assigns.
     */
    public void init() {
        Injection.getInjector().injectMembers(this);

        // Passing true attaches the inflated layout as a child of this RelativeLayout.
        FragmentComponentFilmDetailBinding binding = FragmentComponentFilmDetailBinding.inflate(LayoutInflater.from(getContext()), this, true);
        mFilmTitle                  = binding.fragmentComponentFilmDetailFilmTitle;
        mFilmRatingAndRuntime       = binding.fragmentComponentFilmDetailRatingAndRuntime;
        mFilmDetail                 = binding.fragmentComponentFilmDetailSecondary;
        mUserRatingView             = binding.fragmentComponentFilmDetailUserRating;
        mUserRatingScore            = binding.fragmentComponentFilmDetailUserRatingScore;
        mUserRatingMaxScore         = binding.fragmentComponentFilmDetailUserRatingMaxScore;
    }

    public boolean isPartOfWizard() {
        return isPartOfWizard;
    }

    /**
     * Both event handlers re-render from the currently stored film id rather than from the event
     * contents.
     */
    @Subscribe
    public void onOrderStateChanged(OrderStateChangedEvent event) {
        setupViews();
    }

    @Subscribe
    public void onSettingsUpdatedEvent(SettingsUpdatedEvent event) {
        setupViews();
    }

    public void setFilmDetailProvider(final FilmDetailProvider filmDetailProvider) {
        this.mFilmDetailProvider = filmDetailProvider;
    }

    /**
     * Renders immediately; use the two-argument form to store the id without rendering.
     */
    public void setFilmId(final String filmId) {
        setFilmId(filmId, true);
    }

    public void setIsPartOfWizard(boolean isPartOfWizard) {
        this.isPartOfWizard = isPartOfWizard;
    }

    public void setShowRatings(boolean showRatings) {
        this.showRatings = showRatings;
    }

    /**
     * Returns quietly when no film is found, leaving whatever text an earlier render put in the
     * views.
     */
    public void setupViews() {
        Film film = getFilm();

        if (film == null) {
            return;
        }

        setupViews(film);
    }

    private boolean showUserRatings() {
        return showRatings;
    }

    /**
     * With forceRender false the id is only stored, for a caller that renders later through
     * setupViews().
     */
    public void setFilmId(final String filmId, boolean forceRender) {
        this.filmId = filmId;
        if (forceRender) {
            setupViews();
        }
    }

    /**
     * Takes an already loaded film and skips the repository; it does not change filmId.
     */
    public void setupViews(Film film) {
        if (film == null) {
            return;
        }

        // Each view is null-checked because the bound views depend on which init() ran.
        if (mFilmRatingAndRuntime != null) {
            mFilmRatingAndRuntime.setText(FilmUtils.getRatingAndRunTimeFormatted(film, getContext()));
        }

        if (mFilmDetailProvider != null) {
            if (mFilmTitle != null) {
                mFilmTitle.setText(mFilmDetailProvider.getFilmTitle(film));
            }

            if (mFilmDetail != null) {
                mFilmDetail.setText(mFilmDetailProvider.getFilmDetail(film));

                // A max-lines value of 0 or less leaves the TextView's existing limit; a value of
                // 3, for example, clamps the detail text to three lines.
                if (mFilmDetailProvider.getMaxLines() > 0) {
                    mFilmDetail.setMaxLines(mFilmDetailProvider.getMaxLines());
                }
            }
        } else {
            if (mFilmTitle != null) {
                mFilmTitle.setText(film.getTitle());
            }

            // Clears the detail so that text from an earlier provider-based render does not
            // remain.
            if (mFilmDetail != null) {
                mFilmDetail.setText("");
            }
        }

        // The rating block needs all three: this view's flag, the global display setting and a
        // non-null customer rating. If any one fails, the container is hidden if bound, and the
        // score texts keep their previous values.
        if (showUserRatings() && ratingSettingsService.isAverageFilmRatingDisplayEnabled() && (film.getCustomerRating() != null && film.getCustomerRating() != null)) {
            if (mUserRatingView != null) {
                mUserRatingView.setVisibility(View.VISIBLE);
            }

            if (mUserRatingScore != null) {
                mUserRatingScore.setText(ratingDataService.getAverageRatingForFilm(film));
            }

            if (mUserRatingMaxScore != null) {
                // The maximum score is passed as a string into the resource's format pattern; a
                // maximum of 5, for example, fills the placeholder with "5".
                String maxScoreText = String.format(
                        mStringResources.getString(R.string.film_loyalty_movie_rating_maximum_score),
                        Integer.toString(mRatingConstants.getMaxRatingScore()));
                mUserRatingMaxScore.setText(maxScoreText);
            }
        } else if (mUserRatingView != null) {
            mUserRatingView.setVisibility(View.GONE);
        }
    }
}
