/*
 * Coordinates film, trailer, experience and food ratings by combining loyalty settings, per-type
 * rating configuration and login state with calls to the rating and film repositories. The
 * constructor subscribes to the film list, passing each emission to fetchAllRatings, and registers
 * on the event bus so login events reach onLoginCompletedEvent. A trailer rating given while
 * signed out is held in mPendingTrailerRating and submitted once a login event arrives. Combined
 * submissions go through the user-session helper, which hands a session token to
 * submitExperienceRatingsForSession; that method zips three repository calls into one result.
 */
package nz.co.garlerex.android.movie.abc.feature.ratings;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import nz.co.garlerex.android.framework.model.ExperienceRating;
import nz.co.garlerex.android.framework.model.ExperienceRatingIdentifier;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService;
import nz.co.garlerex.android.movie.abc.analytics.VistaAnalytics_ViewModelExtensionsKt;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.CustomerRatingTypeData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.NoDataAvailableException;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController;
import nz.co.garlerex.android.movie.abc.feature.films.FilmRepository;
import nz.co.garlerex.android.movie.abc.feature.login.LoginCompletedEvent;
import nz.co.garlerex.android.movie.abc.feature.ratings.experience.ExperienceRatingIdentifierUtils;
import nz.co.garlerex.android.movie.abc.feature.ratings.experience.ExperienceRatingStorage;
import nz.co.garlerex.android.movie.abc.feature.ratings.film.FilmRatingService;
import nz.co.garlerex.android.movie.abc.feature.settings.LoyaltySettingsDomainModel;
import nz.co.garlerex.android.movie.abc.feature.settings.LoyaltySettingsRepository;
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionManager;
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionManagerKt;
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionToken;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.utils.Optional;
import nz.co.garlerex.android.movie.abc.utils.ResultData;
import nz.co.garlerex.android.movie.abc.utils.ResultStateIdle;
import nz.co.garlerex.android.movie.abc.utils.ResultStateSuccess;

import unnamed.CustomerRatingTypeModel;
import io.reactivex.internal.functions.Functions;
import io.reactivex.Observable;
import unnamed.FilmIdentifier;
import unnamed.FilmRating;
import unnamed.FilmTrailerRating;
import unnamed.RatingFeature;
import io.reactivex.Single;
import com.squareup.otto.Subscribe;

public class RatingServiceImpl implements IRatingDataService, IRatingSettingsService, RatingConstants, FilmRatingService {

    private LoyaltySettingsRepository loyaltySettingsRepository;
    private NavigationController navigationController;
    public IAnalyticsService analyticsService;
    private RatingRepository ratingRepository;
    private UserSessionManager userSessionManager;

    private LoyaltyMemberStorage mLoyaltyMemberStorage;
    private CustomerRatingTypeData mCustomerRatingTypeData;
    private LoyaltyService mLoyaltyService;
    private LoyaltySettings mLoyaltySettings;
    private ExperienceRatingStorage mExperienceRatingStorage;
    private FilmRepository filmRepository;

    /**
     * Holds at most one trailer rating, so a second addPendingTrailerRating call replaces the
     * first. Only clearPendingTrailerRatings sets it back to null.
     */
    private PendingTrailerRating mPendingTrailerRating;

    /**
     * Pairs a film with the like or dislike choice, so the rating can be submitted after the
     * member logs in.
     */
    public static class PendingTrailerRating {

        public PendingTrailerRating(Film film, boolean liked) {
            this.film = film;
            this.liked = liked;
        }

        Film film;
        boolean liked;
    }

    @Inject
    public RatingServiceImpl(
        BusInterface bus,
        LoyaltyMemberStorage loyaltyMemberStorage,
        CustomerRatingTypeData customerRatingTypeData,
        LoyaltyService loyaltyService,
        LoyaltySettings loyaltySettings,
        LoyaltySettingsRepository loyaltySettingsRepository,
        ExperienceRatingStorage experienceRatingStorage,
        NavigationController navigationController,
        IAnalyticsService analyticsService,
        FilmRepository filmRepository,
        RatingRepository ratingRepository,
        UserSessionManager userSessionManager) {

        this.loyaltySettingsRepository = loyaltySettingsRepository;
        this.navigationController = navigationController;
        this.analyticsService = analyticsService;
        this.ratingRepository = ratingRepository;
        this.userSessionManager = userSessionManager;
        mLoyaltyMemberStorage = loyaltyMemberStorage;
        mCustomerRatingTypeData = customerRatingTypeData;
        mLoyaltyService = loyaltyService;
        mLoyaltySettings = loyaltySettings;
        mExperienceRatingStorage = experienceRatingStorage;
        this.filmRepository = filmRepository;

        // Each emission of the film list (requested with an empty cinema list) is passed to
        // fetchAllRatings. Errors are dropped and the subscription is kept for the life of the
        // object.
        filmRepository.getFilmsForCinemas(new ArrayList<>())
            .subscribe(resultData -> fetchAllRatings((ResultData) resultData), someERR -> {}, Functions.EMPTY_ACTION);
        // Registration makes the bus deliver LoginCompletedEvent to onLoginCompletedEvent.
        bus.register(this);
    }

    @SuppressLint("CheckResult")
    private void fetchAllRatings(@Nullable ResultData resultData) {
        // Continues only if trailer rating is enabled, or if film rating is enabled and a member
        // is logged in. For example, with trailer rating off, film rating on and a guest user, the
        // method returns at once.
        if(!(isFeatureEnabled(RatingFeature.Trailer) || (isFeatureEnabled(RatingFeature.Film) && mLoyaltyService.isMemberLoggedIn()))) {
            return;
        }
        // A null argument comes from the login event. It loads every film, maps each to its
        // identifier and fetches ratings for that list. The emitted ratings are ignored and errors
        // are only printed.
        if(resultData == null) {
            filmRepository.getAllFilms()
                .map(films -> {
                    List<FilmIdentifier> filmIdentifiers = new ArrayList<>();
                    for (Film film : films) {
                        filmIdentifiers.add(film.getFilmIdentifier());
                    }
                    return filmIdentifiers;
                })
                .flatMap(filmIdentifiers -> ratingRepository.fetchRatings(filmIdentifiers))
                .subscribe(ratings -> {
                }, error -> ((Throwable) error).printStackTrace());
        } else if(resultData.getState() instanceof ResultStateSuccess) {
            // In the success state the data is cast to List<Film>, so this branch relies on the
            // repository emitting films.
            List<FilmIdentifier> filmIdentifiers = new ArrayList<>();
            for (Film film : (List<Film>) resultData.getData()) {
                filmIdentifiers.add(film.getFilmIdentifier());
            }
            ratingRepository.fetchRatings(filmIdentifiers)
                .subscribe(ratings -> {
                }, error -> ((Throwable) error).printStackTrace());
        } else if(resultData.getState() instanceof ResultStateIdle) {
            // In the idle state the film list is refreshed instead of fetching ratings. Any other
            // state does nothing.
            filmRepository.refreshFilmList(new ArrayList<>(), mLoyaltyMemberStorage.isMemberLoggedIn())
                    .subscribe(() -> {
                    }, error -> error.printStackTrace());
        }
    }

    @SuppressLint("CheckResult")
    private void submitPendingRatings() {
        // On completion the submission is tracked with the film id, title and liked flag. Errors
        // are only printed and skip the tracking.
        if (mPendingTrailerRating != null) {
            PendingTrailerRating pending = mPendingTrailerRating;
            ratingRepository.submitFilmTrailerRating(pending.film, pending.liked)
                .subscribe(() -> VistaAnalytics_ViewModelExtensionsKt.trackFilmTrailerRatingSubmitted(this, pending.film.getId(), pending.film.getTitle(), pending.liked),
                    throwable -> throwable.printStackTrace());
        }
    }

    @Override
    public void addPendingTrailerRating(Film film, boolean liked) {
        // The rating is stored before the login check, so a guest's choice waits for
        // onLoginCompletedEvent. A logged-in member's rating is sent straight away.
        mPendingTrailerRating = new PendingTrailerRating(film, liked);
        if (mLoyaltyService.isMemberLoggedIn()) {
            submitPendingRatings();
        }
    }

    @Override
    public void clearPendingTrailerRatings() {
        mPendingTrailerRating = null;
    }

    @Override
    public Single fetchExperienceRatingsForBooking(Booking booking) {
        // The identifier is built for the Experience type, but both Food and Experience ratings
        // are requested with it.
        RatingFeature ratingType = RatingFeature.Experience;
        ExperienceRatingIdentifier experienceRatingIdentifier = ExperienceRatingIdentifierUtils.getExperienceRatingIdentifierForBooking(booking, ratingType);

        List<RatingFeature> ratingTypes = new ArrayList<>();
        ratingTypes.add(RatingFeature.Food);
        ratingTypes.add(ratingType);

        return ratingRepository.getExperienceRatings(experienceRatingIdentifier, ratingTypes);
    }

    @Override
    public String getAverageRatingForFilm(Film film) {
        // A missing rating gives an empty string. Otherwise at most one decimal place is kept,
        // with no trailing zero: 7.0 gives "7" and 7.46 gives "7.5".
        Float tempRating = film.getCustomerRating().getValue();
        if (tempRating == null) {
            return "";
        } else {
            return new DecimalFormat("0.#").format(tempRating);
        }
    }

    @Override
    public ExperienceRating getExperienceRatingForBooking(Booking booking) throws NoDataAvailableException {
        return mExperienceRatingStorage.getExperienceRatingForBooking(booking);
    }

    @Override
    public Single<Optional<FilmRating>> getFilmRating(FilmIdentifier filmIdentifier) {
        // Guests get an error Single carrying MemberNotLoggedInException, and the repository is
        // never called.
        if (!mLoyaltyService.isMemberLoggedIn()) {
            return Single.error(new MemberNotLoggedInException());
        }
        return ratingRepository.getRating(filmIdentifier);
    }

    @Override
    public FilmRating getFilmRatingForFilm(FilmIdentifier filmId) {
        // A null identifier gives null, which haveFilmRatingForFilm reports as no rating.
        if (filmId == null) {
            return null;
        }
        return this.mLoyaltyMemberStorage.getFilmRatingForFilm(filmId);
    }

    @Override
    public ExperienceRating getFoodRatingForBooking(Booking booking) throws NoDataAvailableException {
        return mExperienceRatingStorage.getFoodRatingForBooking(booking);
    }

    @Override
    public Boolean getTrailerRatingForFilm(Film film) {
        if (film == null) {
            return null;
        }
        FilmTrailerRating rating = this.mLoyaltyMemberStorage.getFilmTrailerRatingForFilm(film);

        // Three-way result: the stored liked value, or null when there is no film or no stored
        // trailer rating.
        return rating != null ? rating.Liked : null;
    }

    @Override
    public boolean haveExperienceRatingForBooking(Booking booking) {
        try {
            // Any exception, including NoDataAvailableException, counts as no rating.
            return getExperienceRatingForBooking(booking) != null;
        } catch (Exception ex) {
            return false;
        }
    }

    @Override
    public boolean haveFilmRatingForFilm(Film film) {
        // Calls film.getFilmIdentifier() directly, so film must not be null here, unlike
        // getTrailerRatingForFilm.
        return getFilmRatingForFilm(film.getFilmIdentifier()) != null;
    }

    @Override
    public boolean haveTrailerRatingForFilm(Film film) {
        return getTrailerRatingForFilm(film) != null;
    }

    @Override
    public boolean isAverageFilmRatingDisplayEnabled() {
        LoyaltySettingsDomainModel loyaltySettings = loyaltySettingsRepository.getLoyaltySettings();
        // Missing loyalty settings disable the average rating display.
        return loyaltySettings != null ? loyaltySettings.getDisplayAverageCustomerRatings() : false;
    }

    @Override
    public boolean isExperienceRatingFeatureEnabledForBooking(Booking booking) {
        // Checks run in this order: member logged in, any of the Experience, Food or Film features
        // enabled, booking not concession-only, and an identifier derivable from the booking. If
        // deriving the identifier throws, the result is false.
        if (!mLoyaltyService.isMemberLoggedIn()) {
            return false;
        }

        RatingFeature ratingType = RatingFeature.Experience;

        if (!(isFeatureEnabled(ratingType) || isFeatureEnabled(RatingFeature.Food) || isFeatureEnabled(RatingFeature.Film))) {
            return false;
        }
        if (booking.isConcessionOnly()) {
            return false;
        }
        try {
            return ExperienceRatingIdentifierUtils.getExperienceRatingIdentifierForBooking(booking, ratingType) != null;
        } catch (Exception ex) {
            return false;
        }
    }

    @Override
    public boolean isFeatureEnabled(RatingFeature ratingType) {
        // With loyalty disabled, every rating type is off whatever its own configuration says.
        // Otherwise the type's info must exist and be marked active.
        if (!mLoyaltySettings.getLoyaltyEnabled()) {
            return false;
        }
        CustomerRatingTypeModel info = mCustomerRatingTypeData.getInfoForRatingType(ratingType);
        return info != null && info.IsActive;
    }

    @Override
    public boolean isRatingCommentEnabled(RatingFeature ratingType) {
        // Unlike isFeatureEnabled, neither this check nor the score check looks at the
        // loyalty-enabled setting or the active flag.
        CustomerRatingTypeModel info = mCustomerRatingTypeData.getInfoForRatingType(ratingType);
        return info != null && info.AllowComment;
    }

    @Override
    public boolean isRatingScoreEnabled(RatingFeature ratingType) {
        CustomerRatingTypeModel info = mCustomerRatingTypeData.getInfoForRatingType(ratingType);
        return info != null && info.AllowScoreRating;
    }

    @Subscribe
    public void onLoginCompletedEvent(LoginCompletedEvent event) {
        // Fetching runs before the pending trailer rating is submitted. Passing null makes
        // fetchAllRatings load all films.
        fetchAllRatings(null);
        submitPendingRatings();
    }

    @Override
    public void onMovieRatingClicked(String movieFilter) {
        // The rating page is shown for everyone. Guests also get the login screen and an alert on
        // top of it.
        navigationController.showMovieRatingPage(movieFilter);

        if (!mLoyaltyService.isMemberLoggedIn()) {
            // If guest, show sign in page and an alert to user that log in is required
            navigationController.showLogin();
            navigationController.showCroutonAlert(R.string.film_detail_film_ratings_please_log_in);
        }
    }

    @Override
    public Single<RatingSubmitResult> submitExperienceRating(FilmRating filmRating, ExperienceRating experienceRating, ExperienceRating foodRating) {
        // Invalid arguments are returned as an error Single rather than thrown. At least one
        // rating must be given, and each non-null experience or food rating must carry its
        // matching RatingType.
        if (filmRating == null && experienceRating == null && foodRating == null) {
            return Single.error(new IllegalArgumentException("All rating types cannot be null"));
        }

        if (experienceRating != null && experienceRating.RatingType != RatingFeature.Experience) {
            return Single.error(new IllegalArgumentException("Experience rating parameter has incorrect RatingType"));
        }

        if (foodRating != null && foodRating.RatingType != RatingFeature.Food) {
            return Single.error(new IllegalArgumentException("Food rating parameter has incorrect RatingType"));
        }

        // The helper supplies the user session token that each submission needs.
        return UserSessionManagerKt.sendWithUserSessionIdRetry(userSessionManager, userSession -> submitExperienceRatingsForSession(filmRating, experienceRating, foodRating, userSession));
    }

    private Single<RatingSubmitResult> submitExperienceRatingsForSession(FilmRating filmRating, ExperienceRating experienceRating, ExperienceRating foodRating, UserSessionToken userSession) {
        // All three repository calls are built even when an argument is null. How a null rating is
        // handled is left to the repository.
        Single<RatingSubmitResult> filmResult = ratingRepository.submitFilmRating(filmRating, userSession.getUserSessionId());
        Single<RatingSubmitResult> experienceResult = ratingRepository.submitExperienceRating(experienceRating, userSession.getUserSessionId());
        Single<RatingSubmitResult> foodResult = ratingRepository.submitExperienceRating(foodRating, userSession.getUserSessionId());
        // Zip waits for all three results. The overall result is SUCCESS only if every one is
        // SUCCESS, so SUCCESS, FAILED, SUCCESS gives FAILED. An error from any source fails the
        // whole Single.
        return Single.zip(filmResult, experienceResult, foodResult, (result1, result2, result3) -> {
            if (result1 == RatingSubmitResult.SUCCESS && result2 == RatingSubmitResult.SUCCESS && result3 == RatingSubmitResult.SUCCESS) {
                return RatingSubmitResult.SUCCESS;
            }
            return RatingSubmitResult.FAILED;
        });
    }

    @Override
    public Observable filmRatingSubmitted() {
        return ratingRepository.getFilmRatingSubmitted();
    }

    @Override
    public Observable filmTrailerRatingSubmitted() {
        return ratingRepository.getFilmTrailerRatingSubmitted();
    }

    @Override
    public int getMaxRatingCommentLength() {
        // A fixed limit of 1000, not read from settings.
        return 1000;
    }

    @Override
    public int getMaxRatingScore() {
        // A fixed maximum score of 10, not read from the rating type configuration.
        return 10;
    }
}
