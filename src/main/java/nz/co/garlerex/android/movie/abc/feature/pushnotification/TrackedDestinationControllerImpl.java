/*
 * Routes a destination opened from a push or message (a booking, a movie, the movie list, a URL, a
 * recognition or a loyalty message) to its screen, loading data first when it is not held locally.
 * Most show methods check a repository or ask the loyalty service, show a progress dialog while
 * waiting, and record success or error through the tracking service. When the target cannot be
 * found, they fall back to showing the loyalty message named by the TrackingSource's messageId.
 * Fields for the pending recognition, message, source and login screen form shared state that
 * getFlowState reads and that a dismissed login clears. Rx requests are held in a composite
 * disposable while in flight.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification;

import android.util.Patterns;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.CinemaFilteringService;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.appservice.TrackingService;
import nz.co.garlerex.android.movie.abc.appservice.models.BookingsLoadError;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController;
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository;
import nz.co.garlerex.android.movie.abc.feature.films.FilmRepository;
import nz.co.garlerex.android.movie.abc.feature.login.LoginState;
import nz.co.garlerex.android.movie.abc.feature.login.LoginStateChangedEvent;
import nz.co.garlerex.android.movie.abc.feature.loyaltymessage.LoyaltyMessageController;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Film;

import org.jdeferred.DoneCallback;
import org.jdeferred.Promise;

import io.reactivex.internal.operators.completable.CompletableDoFinally;
import io.reactivex.Completable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.disposables.Disposable;
import unnamed.LoyaltyMessage;
import io.reactivex.internal.operators.single.SingleDoOnError;
import io.reactivex.internal.operators.single.SingleDoOnSubscribe;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import timber.log.Timber;
import com.squareup.otto.Subscribe;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class TrackedDestinationControllerImpl implements TrackedDestinationController {
    /**
     * Phases reported by getFlowState, with IDLE when nothing is pending.
     */
    public enum FlowState {
        IDLE, UPDATING_RECOGNITIONS, UPDATING_MOVIES_FOR_SPECIFIC_MOVIES, UPDATING_MOVIES_FOR_MOVIE_LIST, UPDATING_MESSAGES
    }

    private NavigationController navigationController;
    private FilmRepository mFilmRepository;
    private LoyaltyService mLoyaltyService;
    private final BookingsRepository mBookingsRepo;
    private LoyaltyMessageController mLoyaltyMessageController;
    private TrackingService mTrackingService;
    /**
     * Source of the destination still pending, kept so that a later failure can still be tracked
     * against it.
     */
    private TrackingSource mTrackingSource;
    private String mRecognitionId;
    private String mFilmCode;
    /**
     * True once the login screen was opened for a pending destination, so the login event handler
     * can tell a dismissed login from any other logged-out event.
     */
    private boolean mLoginComponentShowing = false;
    /**
     * True only during the synchronous navigation call in showMovieList.
     */
    private boolean mMovieListLoading = false;

    private CinemaFilteringService cinemaFilteringService;

    /**
     * Message to fall back to or report on failure; non-null means a message is pending.
     */
    private String mSelectedMessageId;
    /**
     * Holds observers of in-flight message and recognition requests; each observer removes itself
     * when its request terminates.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();

    @Inject
    public TrackedDestinationControllerImpl(
            final BusInterface bus,
            final FilmRepository filmRepository,
            final LoyaltyService loyaltyService,
            final LoyaltyMessageController loyaltyMessageController,
            final NavigationController navController,
            final TrackingService trackingService,
            final BookingsRepository bookingsRepo,
            final CinemaFilteringService cinemaFilteringService
    ) {
        mFilmRepository = filmRepository;
        mLoyaltyService = loyaltyService;
        mLoyaltyMessageController = loyaltyMessageController;
        navigationController = navController;
        mTrackingService = trackingService;
        mBookingsRepo = bookingsRepo;
        this.cinemaFilteringService = cinemaFilteringService;

        // Registration is what lets the bus deliver events to onLoginStateChangedEvent.
        bus.register(this);
    }

    /**
     * Returns the highest-priority pending work: a recognition id wins over a film code, which
     * wins over the movie-list flag, which wins over a message id. For example, after
     * onRecognitionLoaded sets both the recognition id and the message id, the result is
     * UPDATING_RECOGNITIONS.
     */
    public FlowState getFlowState() {
        if (this.mRecognitionId != null) {
            return FlowState.UPDATING_RECOGNITIONS;
        }
        if (this.mFilmCode != null) {
            return FlowState.UPDATING_MOVIES_FOR_SPECIFIC_MOVIES;
        }
        if (this.mMovieListLoading) {
            return FlowState.UPDATING_MOVIES_FOR_MOVIE_LIST;
        }
        if (this.mSelectedMessageId != null) {
            return FlowState.UPDATING_MESSAGES;
        }
        return FlowState.IDLE;
    }

    @Subscribe
    public void onLoginStateChangedEvent(LoginStateChangedEvent event) {
        // The user dismissed the login screen opened for a pending destination
        if (this.mLoginComponentShowing && event.getNewState().equals(LoginState.NOT_LOGGED_IN)) {
            this.clearState();
        }
    }

    /**
     * Forgets every pending destination; mMovieListLoading is left alone because showMovieList
     * resets it itself.
     */
    private void clearState() {
        this.mTrackingSource = null;
        this.mRecognitionId = null;
        this.mFilmCode = null;
        this.mLoginComponentShowing = false;
        this.mSelectedMessageId = null;
    }

    private void showLoadingDialog(int stringRes) {
        navigationController.showProgressDialog(stringRes);
    }

    private void hideLoadingDialog() {
        navigationController.hideProgressDialog();
    }

    /**
     * Each tracking helper passes an action name and the item key, or null for launch and movie
     * list, to the tracking service.
     */
    private void trackLaunchAppSucceeded(TrackingSource trackingSource) {
        mTrackingService.trackSuccess(trackingSource, "launch", null);
    }

    private void trackMovieDetailSucceeded(String hoCode, TrackingSource trackingSource) {
        mTrackingService.trackSuccess(trackingSource, "movie", hoCode);
    }

    private void trackMovieDetailFailed(String hoCode, TrackingSource trackingSource) {
        String action = "movie";
        mTrackingService.trackError(trackingSource, action, hoCode);
    }

    private void trackMovieListSucceeded(TrackingSource trackingSource) {
        mTrackingService.trackSuccess(trackingSource, "movieList", null);
    }

    private void trackRecognitionSucceeded(String recognitionId, TrackingSource trackingSource) {
        mTrackingService.trackSuccess(trackingSource, "recognition", recognitionId);
    }

    private void trackRecognitionFailed(String recognitionId, TrackingSource trackingSource) {
        mTrackingService.trackError(trackingSource, "recognition", recognitionId);
    }

    private void trackMovieListFailed(TrackingSource trackingSource) {
        mTrackingService.trackError(trackingSource, "movieList", null);
    }

    private void trackBookingDetailsSucceeded(String bookingCode, TrackingSource trackingSource) {
        mTrackingService.trackSuccess(trackingSource, "booking", bookingCode);
    }

    private void trackBookingDetailsFailed(String bookingCode, TrackingSource trackingSource) {
        mTrackingService.trackError(trackingSource, "booking", bookingCode);
    }

    @Override
    public void showBookingDetails(String vistaBookingId, TrackingSource trackingSource) {
        // A booking already stored locally opens at once, with no network load.
        Booking localBooking = mBookingsRepo.getLocalBooking(vistaBookingId);
        if (localBooking != null) {
            trackBookingDetailsSucceeded(vistaBookingId, trackingSource);
            navigationController.showBookingDetails(vistaBookingId);
        } else {
            showLoadingDialog(R.string.push_action_loading_booking_details);
            // Bookings are fetched for the logged-in member, or with a null member id when no one
            // is logged in.
            String memberId = mLoyaltyService.isMemberLoggedIn() ? mLoyaltyService.getLoyaltyMemberId() : null;
            // The always callback hides the dialog whether the load resolves or rejects. On
            // success the local store is checked again, and if the booking is still absent the
            // linked message opens with true, because the failure is already tracked.
            mBookingsRepo.getBookingsPromise(false, memberId)
                    .always((state, bookings, error) -> onBookingsLoadDone(state, bookings, error))
                    .then(new DoneCallback<List<Booking>>() {
                        @Override
                        public void onDone(List<Booking> result) {
                            Booking localBooking = mBookingsRepo.getLocalBooking(vistaBookingId);
                            if (localBooking != null) {
                                trackBookingDetailsSucceeded(vistaBookingId, trackingSource);
                                navigationController.showBookingDetails(vistaBookingId);
                            } else {
                                trackBookingDetailsFailed(vistaBookingId, trackingSource);
                                showLoyaltyMessageDetails(trackingSource.messageId, trackingSource, true);
                            }
                        }
                    })
                    .fail(error -> handleBookingDetailsError(trackingSource, vistaBookingId, error));
        }
    }

    @Override
    public void showLoyaltyMessageDetails(String messageId, TrackingSource trackingSource) {
        // A direct call counts as an app launch, so the launch success is tracked before loading.
        showLoyaltyMessageDetails(messageId, trackingSource, false);
    }

    @Override
    public void showLoyaltyMessageDetails(String messageId, TrackingSource source, boolean alreadyTracked) {
        // Fallback callers pass true because they have already recorded their own success or
        // failure.
        if (!alreadyTracked) {
            trackLaunchAppSucceeded(source);
        }
        showLoadingDialog(R.string.push_action_loading_specific_message);
        Single messageRequest = mLoyaltyService.getLoyaltyMessageForIdAsync(messageId);
        // Hides the dialog on error before the observer's error handler runs; the success handler
        // hides it itself.
        Single request = new SingleDoOnError(messageRequest, error -> hideLoadingDialog());
        ConsumerSingleObserver observer = new ConsumerSingleObserver(message -> {
                    hideLoadingDialog();
                    onLoyaltyMessageChosen(source, (LoyaltyMessage) message);
                },
                error -> handleLoyaltyMessageError(messageId, source, (Throwable) error));
        // The observer is added before subscribing and removed in doFinally, so mDisposables holds
        // it only while the request is in flight.
        mDisposables.add(observer);
        request.doFinally(() -> mDisposables.delete(observer)).subscribe(observer);
    }

    @Override
    public void showMovieDetails(String filmCode, final TrackingSource trackingSource) {
        // A film already in the repository opens at once; otherwise the film list is refreshed and
        // looked up again.
        Film movie = mFilmRepository.getFilmForHoCode(filmCode);
        if (movie != null) {
            trackMovieDetailSucceeded(filmCode, trackingSource);
            showMovieDetails(movie);
        } else {
            showLoadingDialog(R.string.push_action_loading_specific_movie);
            Set effectiveCinemaIds = cinemaFilteringService.getEffectiveCinemaIds();
            // A null set of effective cinemas becomes an empty list instead of failing.
            ArrayList<String> allCinemas = effectiveCinemaIds != null ? new ArrayList(effectiveCinemaIds) : new ArrayList<String>();
            Completable refresh = mFilmRepository.refreshFilmList(allCinemas, mLoyaltyService.isMemberLoggedIn());
            // doFinally hides the dialog on both completion and error.
            Completable request = new CompletableDoFinally(refresh, this::hideLoadingForMovie);
            Consumer<Throwable> movieCallback = error -> handleMovieDetailError(filmCode, trackingSource, error);
            Action trackedCallback = () -> resolveMovieDetails(filmCode, trackingSource);
            // On completion resolveMovieDetails checks the repository again; on error the failure
            // is tracked and the linked message opens.
            request.subscribe(trackedCallback, movieCallback);
        }
    }

    @Override
    public void showMovieList(TrackingSource trackingSource) {
        // Drops any pending message so getFlowState reports the movie list while it opens, unless a
        // recognition or film code is still pending.
        mSelectedMessageId = null;
        mTrackingSource = trackingSource;
        // The flag is set only around the navigation call, so only code reached synchronously from
        // showMovieList sees UPDATING_MOVIES_FOR_MOVIE_LIST.
        mMovieListLoading = true;
        navigationController.showMovieList();
        mMovieListLoading = false;
    }

    @Override
    public void showUrlContent(String url, TrackingSource trackingSource) {
        // A null URL or one not matching Android's WEB_URL pattern is invalid: an alert is shown,
        // the linked message opens and a url error is tracked with the raw value.
        boolean urlValid = url != null && Patterns.WEB_URL.matcher(url).matches();
        if (urlValid) {
            navigationController.showDestinationWebPage(url, trackingSource);
        } else {
            navigationController.showCroutonAlert(R.string.url_general_error);
            showLoyaltyMessageDetails(trackingSource.messageId, trackingSource, true);
            mTrackingService.trackError(trackingSource, "url", url);
        }
    }

    @Override
    public void showRecognitionDetails(String recognitionId, final TrackingSource trackingSource) {
        showLoadingDialog(R.string.push_action_loading_specific_recognition);
        Single itemRequest = mLoyaltyService.getLoyaltyMemberItemForIdAsync(recognitionId);
        // On subscribe, before any result arrives, the recognition id, message id and source are
        // stored so the failure path can find them.
        SingleDoOnSubscribe trackedRequest = new SingleDoOnSubscribe(itemRequest, d -> onRecognitionLoaded(recognitionId, trackingSource, (Disposable) d));
        Single request = new SingleDoOnError(trackedRequest, error -> hideLoadingDialog());
        // On success the dialog is hidden by onRecognitionSucceeded; on error it is hidden first
        // by the doOnError step.
        ConsumerSingleObserver observer = new ConsumerSingleObserver(
                result -> onRecognitionSucceeded(recognitionId, trackingSource, result),
                error -> handleRecognitionError((Throwable) error));
        mDisposables.add(observer);
        request.doFinally(() -> mDisposables.delete(observer)).subscribe(observer);
    }

    /**
     * Stores the message and source as pending; if no member is logged in it opens login and sets
     * the flag, so a dismissed login clears this state. When a member is logged in, only the error
     * is logged.
     */
    private void handleLoyaltyMessageError(String messageId, TrackingSource trackingSource, Throwable e) {
        Timber.e(e);
        mSelectedMessageId = messageId;
        mTrackingSource = trackingSource;
        if (!mLoyaltyService.isMemberLoggedIn()) {
            mLoginComponentShowing = true;
            navigationController.showLogin();
        }
    }

    /**
     * Runs after a successful refresh, where the film may still be absent; then a failure is
     * tracked and the linked message opens.
     */
    private void resolveMovieDetails(String hoCode, TrackingSource trackingSource) {
        Film movie = mFilmRepository.getFilmForHoCode(hoCode);
        if (movie != null) {
            trackMovieDetailSucceeded(hoCode, trackingSource);
            showMovieDetails(movie);
        } else {
            trackMovieDetailFailed(hoCode, trackingSource);
            showLoyaltyMessageDetails(trackingSource.messageId, trackingSource, true);
        }
    }

    private void handleMovieDetailError(String hoCode, TrackingSource trackingSource, Throwable e) {
        trackMovieDetailFailed(hoCode, trackingSource);
        showLoyaltyMessageDetails(trackingSource.messageId, trackingSource, true);
    }

    /**
     * Its first parameter receives the recognition id.
     */
    private void onRecognitionLoaded(String messageId, TrackingSource trackingSource, Disposable d) {
        mRecognitionId = messageId;
        mSelectedMessageId = trackingSource.messageId;
        mTrackingSource = trackingSource;
    }

    private void onRecognitionSucceeded(String recognitionId, TrackingSource trackingSource, Object result) {
        hideLoadingDialog();
        navigationController.showRewardDetails(recognitionId);
        trackRecognitionSucceeded(recognitionId, trackingSource);
    }

    /**
     * Logged-out users are sent to login; for logged-in users the pending recognition is reported
     * failed and the linked message opens.
     */
    private void handleRecognitionError(Throwable error) {
        if (!mLoyaltyService.isMemberLoggedIn()) {
            mLoginComponentShowing = true;
            navigationController.showLogin();
        } else {
            onLoyaltyMemberItemsUpdateFailed();
        }
    }

    /**
     * Ignores its arguments and only hides the dialog.
     */
    private void onBookingsLoadDone(Promise.State state, List<Booking> bookings, BookingsLoadError error) {
        hideLoadingDialog();
    }

    /**
     * Hands the loaded message to the response chooser, then clears the pending message so
     * getFlowState no longer reports it.
     */
    private void onLoyaltyMessageChosen(TrackingSource trackingSource, LoyaltyMessage choice) {
        mLoyaltyMessageController.showResponseChooser(choice, trackingSource, null);
        mSelectedMessageId = null;
        mTrackingSource = null;
    }

    private void handleBookingDetailsError(TrackingSource trackingSource, String bookingId,
        BookingsLoadError bookingsLoadError) {
        showLoyaltyMessageDetails(trackingSource.messageId, trackingSource, true);
        trackBookingDetailsFailed(bookingId, trackingSource);
    }

    /**
     * Acts only while a message is pending: it hides the dialog, shows an alert, tracks the
     * failure and clears the pending message and source.
     */
    private void onLoyaltyMemberMessagesUpdateFailed() {
        if (mSelectedMessageId != null) {
            hideLoadingDialog();
            navigationController.showCroutonAlert(R.string.push_action_failed_to_load_message);
            mTrackingService.trackMessageFailed(mSelectedMessageId, mTrackingSource);
            mSelectedMessageId = null;
            mTrackingSource = null;
        }
    }

    /**
     * Copies and clears mRecognitionId before reopening the message, so a repeat call does
     * nothing; mSelectedMessageId and mTrackingSource are read while still set.
     */
    private void onLoyaltyMemberItemsUpdateFailed() {
        if (mRecognitionId != null) {
            String recognitionId = mRecognitionId;
            mRecognitionId = null;
            showLoyaltyMessageDetails(mSelectedMessageId, mTrackingSource, true);
            trackRecognitionFailed(recognitionId, mTrackingSource);
        }
    }

    private void hideLoadingForMovie() {
        hideLoadingDialog();
    }

    /**
     * Opens the ticketing wizard for the film's id, passing whether a member is logged in.
     */
    private void showMovieDetails(Film movie) {
        navigationController.showTicketingWizardWithFilmId(movie.getId(), mLoyaltyService.isMemberLoggedIn());
    }
}
