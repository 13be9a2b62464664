/*
 * Backs the rating form for a film and, optionally, a booking. setView finds the booking or film
 * and shows or hides fields according to the settings service. It then fetches the film rating
 * and, when there is a booking, that booking's experience ratings; once both finish, the saved
 * ratings are copied into local score and comment fields and bound to the view. Each edit updates
 * those fields and re-checks whether Done is enabled. onDonePressed submits only the ratings that
 * differ from the saved ones and closes the form on success. Without a booking the form is
 * movies-only, so experience and food are hidden and never submitted.
 */
package nz.co.garlerex.android.movie.abc.feature.ratings;

import javax.inject.Inject;

import nz.co.garlerex.android.framework.model.ExperienceRating;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController;
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository;
import nz.co.garlerex.android.movie.abc.feature.films.FilmRepository;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.utils.Optional;

import unnamed.FilmIdentifier;
import unnamed.FilmRating;
import timber.log.Timber;
import unnamed.RatingFeature;
import android.text.TextUtils;
import unnamed.UserRating;
import io.reactivex.SingleSource;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.Unit;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RateMoviePresenterImpl implements IRateMoviePresenter {

    // the dependencies for this class
    private IRatingSettingsService ratingSettingsService;
    private IRatingDataService ratingDataService;
    private RatingConstants mRatingConstants;

    // local properties
    private Integer mMovieScore;
    /**
     * A null score means none has been chosen; scores are boxed so that null can be told apart
     * from zero.
     */
    private Integer mFoodScore;
    private Integer mExperienceScore;

    /**
     * Null and empty comments both count as absent in the validity and change checks, because
     * those checks use TextUtils.isEmpty.
     */
    private String mMovieComment;
    private String mFoodComment;
    private String mExperienceComment;
    /**
     * When true, onBackPressed closes the form without the discard dialog; reset and failed
     * submissions set it back to false.
     */
    private boolean mForceClose;

    private IUserRatingView userRatingView;
    private String mBookingId;
    /**
     * Null means movies-only mode: experience and food ratings are hidden, not validated and not
     * submitted.
     */
    private Booking mBooking;
    /**
     * Saved ratings read in onRatingFetched. Null means nothing is saved, so any content the user
     * enters counts as a change.
     */
    private FilmRating mExistingFilmRating;
    private ExperienceRating mExistingFoodRating;
    private ExperienceRating mExistingExperienceRating;

    private BookingsRepository mBookingsRepository;

    private FilmRepository mFilmRepository;

    private NavigationController navigationController;
    private LoyaltyService loyaltyService;
    /**
     * Taken from the booking's film when a booking exists, otherwise from the film looked up by
     * id.
     */
    private FilmIdentifier filmIdentifier;

    @Inject
    public RateMoviePresenterImpl(IRatingDataService ratingDataService, IRatingSettingsService ratingSettingsService,
                                  RatingConstants ratingConstants, BookingsRepository bookingsRepository,
                                  FilmRepository filmRepository,
                                  LoyaltyService loyaltyService,
                                  NavigationController navigationController) {

        this.ratingDataService = ratingDataService;
        this.ratingSettingsService = ratingSettingsService;
        mRatingConstants = ratingConstants;
        mBookingsRepository = bookingsRepository;
        mFilmRepository = filmRepository;
        this.navigationController = navigationController;
        this.loyaltyService = loyaltyService;
    }

    @Override
    public void onDialogCancelClicked() {
        // nothing to do here
    }

    @Override
    public void onDialogDiscardClicked() {
        mForceClose = true;
        finish();
    }

    @Override
    public void onDialogSaveClicked() {
        // An invalid form is not submitted; instead the alert asks the user to select a score.
        if (currentRatingIsValid()) {
            onDonePressed();
        } else {
            navigationController.showCroutonAlert(R.string.rate_movie_please_select_score);
        }
    }

    @Override
    public void onDonePressed() {

        // When nothing differs from the saved ratings there is nothing to submit, so the form just
        // closes.
        if (movieRatingHasChanged() || experienceRatingHasChanged() || foodRatingHasChanged()) {

            // Unchanged ratings are passed as null. The isMoviesOnly test comes first, so
            // getLocalExperienceRating and getLocalFoodRating, which read mBooking, never run
            // without a booking.
            Single submission = ratingDataService.submitExperienceRating(
                    movieRatingHasChanged() ? getLocalFilmRating() : null,
                    !isMoviesOnly() && experienceRatingHasChanged() ? getLocalExperienceRating() : null,
                    !isMoviesOnly() && foodRatingHasChanged() ? getLocalFoodRating() : null);

            userRatingView.showProgress();

            // Results are observed on the main thread because both handlers touch the view.
            Single scheduledSubmission = submission.observeOn(AndroidSchedulers.mainThread());
            ConsumerSingleObserver observer = new ConsumerSingleObserver(result -> RateMoviePresenterImpl.this.onSubmitResult(((RatingSubmitResult) result)),
                    throwable -> RateMoviePresenterImpl.this.onSubmitError((Throwable) throwable));
            scheduledSubmission.subscribe(observer);
            // Held so that dispose() can cancel the submission if the presenter is torn down
            // before it completes.
            disposables.add(observer);

        } else {
            finish();
        }

        // Lets a back press during the pending submission close the form without the discard
        // dialog; both failure handlers set this back to false.
        mForceClose = true;
    }

    @Override
    public void onExperienceCommentChanged(String experienceComment) {
        // Comment edits don't rebind the view, since the field already shows the typed text.
        mExperienceComment = experienceComment;
        updateDoneButtonStatus();
    }

    @Override
    public void onExperienceScoreChanged(Integer experienceScore) {
        mExperienceScore = experienceScore;
        // Rebinding refreshes the score text; for example, a score of 7 with a maximum of 10 shows
        // "7/10".
        bindLocalScoreAndCommentToView();
        updateDoneButtonStatus();
    }

    @Override
    public void onFoodCommentChanged(String foodComment) {
        mFoodComment = foodComment;
        updateDoneButtonStatus();
    }

    @Override
    public void onFoodScoreChanged(Integer foodScore) {
        mFoodScore = foodScore;
        bindLocalScoreAndCommentToView();
        updateDoneButtonStatus();
    }

    @Override
    public void onMovieCommentChanged(String movieComment) {
        mMovieComment = movieComment;
        updateDoneButtonStatus();
    }

    @Override
    public void onMovieScoreChanged(Integer movieScore) {
        mMovieScore = movieScore;
        bindLocalScoreAndCommentToView();
        updateDoneButtonStatus();
    }

    /**
     * Runs after the async fetch chain completes and reads the saved ratings through the
     * synchronous getters.
     */
    public void onRatingFetched() {

        mExistingFilmRating = ratingDataService.getFilmRatingForFilm(filmIdentifier);

        if (mBooking != null) {

            try {
                // Any exception, including NoDataAvailableException, is taken to mean there is no
                // saved food rating.
                mExistingFoodRating = ratingDataService.getFoodRatingForBooking(mBooking);
            } catch (Exception e) {
                mExistingFoodRating = null;
            }

            try {
                mExistingExperienceRating = ratingDataService.getExperienceRatingForBooking(mBooking);
            } catch (Exception e) {
                mExistingExperienceRating = null;
            }
        }

        // Saved values must be copied into the local fields before binding and before Done is
        // re-evaluated; otherwise the form would show empty and validate as incomplete.
        updateLocalScoreAndCommentFromExisting();
        bindLocalScoreAndCommentToView();
        updateDoneButtonStatus();
    }

    @Override
    public void onResume() {
        // The form closes when no member is logged in on resume.
        if (!loyaltyService.isMemberLoggedIn()) {
            finish();
        }
    }

    /**
     * Clears the view and all local and saved rating state. mBookingId, mBooking and the
     * disposables are left untouched; setView's fresh path overwrites the booking fields.
     */
    @Override
    public void reset() {
        userRatingView = null;
        mMovieScore = null;
        mMovieComment = null;
        mFoodScore = null;
        mFoodComment = null;
        mExperienceScore = null;
        mExperienceComment = null;
        mForceClose = false;
        mExistingFilmRating = null;
        mExistingFoodRating = null;
        mExistingExperienceRating = null;
        filmIdentifier = null;
    }

    @Override
    public void setView(IUserRatingView view, String bookingId, String filmInternalIdentifier, boolean setViewAfterScreenRotate) {

        // re-attach the view and keep the local scores and comments
        if (setViewAfterScreenRotate) {
            // No fetch is started here; the view is reconfigured and rebound from fields that
            // survived in the presenter.
            userRatingView = view;
            hideOrShowViews();
            bindLocalScoreAndCommentToView();
        } else {
            // reset clears userRatingView, so it must run before the new view is assigned.
            reset();
            userRatingView = view;
            mBookingId = bookingId;
            mBooking = getBooking();

            if (mBooking != null) {
                // A booking takes precedence; the film id is consulted only when no local booking
                // is found.
                filmIdentifier = mBooking.getSession(null).getFilm().getFilmIdentifier();
            } else {
                Film film = getFilm(filmInternalIdentifier);
                if (film != null) {
                    filmIdentifier = film.getFilmIdentifier();
                }
            }

            // Throws only when no booking was found and no film identifier could be resolved.
            if (filmIdentifier == null && mBooking == null)
                throw new IllegalArgumentException("Ids are null or do not exist");

            hideOrShowViews();
            // The comment length limit comes from RatingConstants, not from the settings service.
            userRatingView.setMaxCommentLength(mRatingConstants.getMaxRatingCommentLength());

            userRatingView.showLoading();
            // The film rating is fetched first, then experience ratings are chained onto it. The
            // chain only signals completion with Unit.INSTANCE.
            Single ratingsFetched = new SingleFlatMap(ratingDataService.getFilmRating(filmIdentifier),
                    userRating -> fetchExperienceRatings((Optional) userRating));
            // On success, loading is hidden and the ratings are read; any error closes the form
            // through onFetchError.
            ConsumerSingleObserver observer = new ConsumerSingleObserver(result -> RateMoviePresenterImpl.this.onRatingLoaded((Unit) result),
                    throwable -> RateMoviePresenterImpl.this.onFetchError((Throwable) throwable));
            ratingsFetched.subscribe(observer);
            disposables.add(observer);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns true when the back press was consumed by showing the discard dialog. False lets
        // the host proceed, with the state already reset.
        if (!mForceClose && shouldShowConfirmExitDialog()) {
            userRatingView.showConfirmDiscardDialog();
            return true;
        } else {
            reset();
            return false;
        }
    }

    @Override
    public void onPause() {
    }

    /**
     * clear() in dispose disposes every held subscription but keeps the container usable for later
     * subscriptions.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void dispose() {
        disposables.clear();
    }

    /**
     * In movies-only mode, an enabled film score must be set, and when only the film comment is
     * enabled it must be non-empty; with neither enabled the form is valid. With a booking, at
     * least one enabled field among film, food and experience must have content. For example, if
     * only the food score is enabled and set to 3, the form is valid. A booking form with no field
     * enabled is always invalid.
     */
    private boolean currentRatingIsValid() {
        if (isMoviesOnly()) {
            if (ratingSettingsService.isRatingScoreEnabled(RatingFeature.Film) && mMovieScore == null) {
                return false;
            }

            if (!ratingSettingsService.isRatingScoreEnabled(RatingFeature.Film)
                    && ratingSettingsService.isRatingCommentEnabled(RatingFeature.Film)
                    && TextUtils.isEmpty(mMovieComment)) {
                return false;
            }
        } else {
            if ((!ratingSettingsService.isRatingCommentEnabled(RatingFeature.Film) || TextUtils.isEmpty(mMovieComment))
                    && (!ratingSettingsService.isRatingScoreEnabled(RatingFeature.Film) || mMovieScore == null)
                    && (!ratingSettingsService.isRatingCommentEnabled(RatingFeature.Food) || TextUtils.isEmpty(mFoodComment))
                    && (!ratingSettingsService.isRatingScoreEnabled(RatingFeature.Food) || mFoodScore == null)
                    && (!ratingSettingsService.isRatingCommentEnabled(RatingFeature.Experience) || TextUtils.isEmpty(mExperienceComment))
                    && (!ratingSettingsService.isRatingScoreEnabled(RatingFeature.Experience) || mExperienceScore == null)) {
                return false;
            }
        }

        return true;
    }

    private boolean experienceRatingHasChanged() {
        if (mExistingExperienceRating != null) {
            // Compares a freshly built rating with the saved one, so the result depends on
            // ExperienceRating.equals. A saved rating only exists with a booking, so mBooking is
            // non-null here.
            return !getLocalExperienceRating().equals(mExistingExperienceRating);
        } else {
            return !TextUtils.isEmpty(mExperienceComment) || mExperienceScore != null;
        }
    }

    private boolean movieRatingHasChanged() {
        if (mExistingFilmRating != null) {
            return !getLocalFilmRating().equals(mExistingFilmRating);
        } else {
            // With no saved rating, any non-empty comment or chosen score counts as a change.
            return !TextUtils.isEmpty(mMovieComment) || mMovieScore != null;
        }
    }

    private boolean foodRatingHasChanged() {
        if (mExistingFoodRating != null) {
            return !getLocalFoodRating().equals(mExistingFoodRating);
        } else {
            return !TextUtils.isEmpty(mFoodComment) || mFoodScore != null;
        }
    }

    private Booking getBooking() {
        // A null booking id yields no booking, which puts the form in movies-only mode.
        if (mBookingId == null) {
            return null;
        }

        return mBookingsRepository.getLocalBooking(mBookingId);
    }

    private Film getFilm(String filmId) {
        if (filmId == null) {
            return null;
        }

        return mFilmRepository.getFilmForId(filmId);
    }

    private ExperienceRating getLocalExperienceRating() {
        // Built from the booking's cinema loyalty code, its transaction number and its first
        // session's showtime, so it needs a booking with at least one session.
        return new ExperienceRating(mBooking.getCinema().getLoyaltyCode(), mBooking.vistaTransNumber, mExperienceComment, mExperienceScore,
                mBooking.sessions.get(0).getShowtime(), RatingFeature.Experience);
    }

    private FilmRating getLocalFilmRating() {
        // Score and comment may be null here; the FilmRating carries whatever the user left.
        return new FilmRating(filmIdentifier, mMovieScore, mMovieComment);
    }

    private ExperienceRating getLocalFoodRating() {
        return new ExperienceRating(mBooking.getCinema().getLoyaltyCode(), mBooking.vistaTransNumber, mFoodComment, mFoodScore,
                mBooking.sessions.get(0).getShowtime(), RatingFeature.Food);
    }

    private void hideOrShowViews() {

        // Film fields follow the settings alone. Experience and food fields are hidden in
        // movies-only mode whatever the settings say.
        if (ratingSettingsService.isRatingCommentEnabled(RatingFeature.Film)) {
            userRatingView.showMovieCommentsField();
        } else {
            userRatingView.hideMovieCommentsField();
        }

        if (ratingSettingsService.isRatingScoreEnabled(RatingFeature.Film)) {
            userRatingView.showMovieScoreBar();
        } else {
            userRatingView.hideMovieScoreBar();
        }

        if (isMoviesOnly()) {
            userRatingView.hideExperienceCommentsField();
            userRatingView.hideExperienceScoreBar();
            userRatingView.hideFoodCommentsField();
            userRatingView.hideFoodScoreBar();
        } else {
            if (ratingSettingsService.isRatingCommentEnabled(RatingFeature.Experience)) {
                userRatingView.showExperienceCommentsField();
            } else {
                userRatingView.hideExperienceCommentsField();
            }

            if (ratingSettingsService.isRatingScoreEnabled(RatingFeature.Experience)) {
                userRatingView.showExperienceScoreBar();
            } else {
                userRatingView.hideExperienceScoreBar();
            }

            if (ratingSettingsService.isRatingCommentEnabled(RatingFeature.Food)) {
                userRatingView.showFoodCommentsField();
            } else {
                userRatingView.hideFoodCommentsField();
            }

            if (ratingSettingsService.isRatingScoreEnabled(RatingFeature.Food)) {
                userRatingView.showFoodScoreBar();
            } else {
                userRatingView.hideFoodScoreBar();
            }
        }
    }

    private boolean isMoviesOnly() {
        return mBooking == null;
    }

    private void onSubmitResult(RatingSubmitResult result) {
        // Any result other than SUCCESS is handled like an error: the form stays open with
        // progress hidden so the user can retry.
        if (result == RatingSubmitResult.SUCCESS) {
            navigationController.showToast(R.string.film_detail_rating_submitted_successfully);
            finish();
        } else {
            navigationController.showCroutonAlert(R.string.film_rating_submit_general_error);
            userRatingView.hideProgress();
            mForceClose = false;
        }
    }

    private void onSubmitError(Throwable error) {
        Timber.e(error);
        navigationController.showCroutonAlert(R.string.film_rating_submit_general_error);
        userRatingView.hideProgress();
        mForceClose = false;
    }

    private void finish() {
        // The view may already be null after an earlier reset.
        if (userRatingView != null) {
            userRatingView.finish();
        }
        reset();
    }

    /**
     * Only completion matters here. The Optional from the film fetch is ignored and the booking's
     * ratings are mapped to Unit; onRatingFetched later reads the values through the synchronous
     * getters.
     */
    private SingleSource fetchExperienceRatings(Optional userRating) {
        if (isMoviesOnly()) {
            return Single.just(Unit.INSTANCE);
        }

        return new SingleMap(ratingDataService.fetchExperienceRatingsForBooking(mBooking),
                rating -> unitResult((UserRating) rating));
    }

    /**
     * Discards the fetched value so that both branches of fetchExperienceRatings emit Unit.
     */
    private static Unit unitResult(UserRating x) {
        return Unit.INSTANCE;
    }

    private void onRatingLoaded(Unit x) {
        userRatingView.hideLoading();
        onRatingFetched();
    }

    private void onFetchError(Throwable error) {
        // A logged-out member gets only a log warning and no alert; every error path closes the
        // form.
        if (error instanceof IRatingDataService.MemberNotLoggedInException) {
            Timber.w("member not logged in");
        } else {
            navigationController.showCroutonAlert(R.string.film_rating_retrieve_general_error);
        }
        finish();
    }

    private boolean shouldShowConfirmExitDialog() {
        // Experience and food edits are ignored in movies-only mode, matching what onDonePressed
        // would submit.
        return movieRatingHasChanged() || (!isMoviesOnly() && (experienceRatingHasChanged() || foodRatingHasChanged()));
    }

    private void updateDoneButtonStatus() {
        userRatingView.setDoneButtonEnabled(currentRatingIsValid());
    }

    private void bindLocalScoreAndCommentToView() {
        // Empty comments are not pushed, so the field keeps its current text; a null score clears
        // the score text instead.
        if (!TextUtils.isEmpty(mMovieComment)) {
            userRatingView.setMovieComment(mMovieComment);
        }

        if (mMovieScore != null) {
            userRatingView.setMovieScore(mMovieScore);
            // Formats the score as current/max; for example, a score of 4 with a maximum of 5
            // gives "4/5".
            userRatingView.setCurrentMovieScoreText(String.format("%d/%d", mMovieScore, mRatingConstants.getMaxRatingScore()));
        } else {
            userRatingView.setCurrentMovieScoreText("");
        }

        if (!TextUtils.isEmpty(mExperienceComment)) {
            userRatingView.setExperienceComment(mExperienceComment);
        }

        if (mExperienceScore != null) {
            userRatingView.setExperienceScore(mExperienceScore);
            userRatingView.setCurrentExperienceScoreText(String.format("%d/%d", mExperienceScore, mRatingConstants.getMaxRatingScore()));
        } else {
            userRatingView.setCurrentExperienceScoreText("");
        }

        if (!TextUtils.isEmpty(mFoodComment)) {
            userRatingView.setFoodComment(mFoodComment);
        }

        if (mFoodScore != null) {
            userRatingView.setFoodScore(mFoodScore);
            userRatingView.setCurrentFoodScoreText(String.format("%d/%d", mFoodScore, mRatingConstants.getMaxRatingScore()));
        } else {
            userRatingView.setCurrentFoodScoreText("");
        }
    }

    private void updateLocalScoreAndCommentFromExisting() {
        // Only saved ratings that exist overwrite the local fields; missing ones leave the user's
        // current values.
        if (mExistingFilmRating != null) {
            mMovieComment = mExistingFilmRating.Comment;
            mMovieScore = mExistingFilmRating.Score;
        }

        if (mExistingExperienceRating != null) {
            mExperienceComment = mExistingExperienceRating.Comment;
            mExperienceScore = mExistingExperienceRating.Score;
        }

        if (mExistingFoodRating != null) {
            mFoodComment = mExistingFoodRating.Comment;
            mFoodScore = mExistingFoodRating.Score;
        }
    }
}
