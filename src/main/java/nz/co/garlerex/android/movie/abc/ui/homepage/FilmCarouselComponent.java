/*
 * Hosts the home page film carousel pager and shows loading, error and retry states for the film
 * list. onCreateView builds the pager and its FilmCarouselAdapter, starts a film list refresh and
 * registers the adapter on the event bus. onResume asks the adapter to load its pages and
 * subscribes to the film stream for the effective cinemas. The ResultData states of that stream
 * drive the progress bar, the retry message and a one-time slide-in of the pager. Every
 * subscription goes into one CompositeDisposable, which onDestroyView clears after unregistering
 * the adapter.
 */
package nz.co.garlerex.android.movie.abc.ui.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.appservice.CinemaFilteringService;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.feature.films.FilmRepository;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.ui.fragments.VistaBusFragment;
import nz.co.garlerex.android.movie.abc.ui.utils.FilmCategorizer;
import nz.co.garlerex.android.movie.abc.ui.views.VelocityViewPager;
import nz.co.garlerex.android.movie.abc.utils.ResultData;
import nz.co.garlerex.android.movie.abc.utils.ResultStateError;
import nz.co.garlerex.android.movie.abc.utils.ResultStateLoading;

import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;

/**
 * Film carousel fragment designed to contain the film carousel component.
 */
public class FilmCarouselComponent extends VistaBusFragment {

    @Inject
    private BusInterface mBus;

    @Inject
    private FilmRepository mFilmRepository;

    @Inject
    private FilmCategorizer mFilmCategorizer;

    @Inject
    private LoyaltyService mLoyaltyService;

    @Inject
    private CinemaFilteringService cinemaFilteringService;

    @Inject
    private UserSessionProvider mUserSessionProvider;

    @Inject
    private VistaApplication vistaApplication;

    private FilmCarouselAdapter mAdapter;
    private VelocityViewPager mPager;
    private ProgressBar mProgressBar;
    /**
     * The container is cleared rather than disposed, so it keeps accepting subscriptions when the
     * view is created again.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /***
     * Number of items to animate
     */
    private int mItemCount;

    private static final int FADE_IN_TIME_MS = 250;

    /**
     * Cinema ids are read at click time. The observer is added to disposables so that tearing down
     * the view cancels a retry still in flight.
     */
    private View.OnClickListener retryClickListener = (View v) -> {
        Set<String> cinemaIds = cinemaFilteringService.getEffectiveCinemaIds();
        Completable refresh = mFilmRepository.refreshFilmList((cinemaIds != null) ? new ArrayList<>(cinemaIds) : new ArrayList<>(), mLoyaltyService.isMemberLoggedIn());
        CallbackCompletableObserver observer = new CallbackCompletableObserver(this::onRetryError, this::onRefreshComplete);
        refresh.subscribe(observer);
        disposables.add(observer);
    };

    /**
     * The framework recreates fragments through a public no-argument constructor, so this one must
     * stay.
     */
    public FilmCarouselComponent() {

    }

    public static FilmCarouselComponent newInstance() {
        final FilmCarouselComponent fragment = new FilmCarouselComponent();
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_component_film_carousel, container, false);

        mPager = (VelocityViewPager) rootView.findViewById(R.id.fragment_film_carousel_viewpager);
        mProgressBar = rootView.findViewById(R.id.fragment_film_carousel_progress);

        // Keeps three pages on each side of the current one alive, since the narrow pages put
        // several on screen at once.
        mPager.setOffscreenPageLimit(3);

        // The child fragment manager nests the page fragments under this fragment; a new adapter
        // is made each time the view is created.
        mAdapter = new FilmCarouselAdapter(this.getChildFragmentManager(), mFilmCategorizer, getActivity());
        mPager.setAdapter(mAdapter);

        final Set<String> cinemaIds = cinemaFilteringService.getEffectiveCinemaIds();


        Completable refresh = mFilmRepository.refreshFilmList((cinemaIds != null) ? new ArrayList<>(cinemaIds) : new ArrayList<>(), mLoyaltyService.isMemberLoggedIn());
        // Both callbacks are empty, so this refresh's outcome is not handled here; the on-screen
        // state comes from the stream subscribed in onResume.
        CallbackCompletableObserver observer = new CallbackCompletableObserver(
                throwable -> {},
                () -> {}
        );
        refresh.subscribe(observer);
        disposables.add(observer);

        // Registered only now that mAdapter is set, because the helper skips a null adapter.
        registerAdapterWithEventBus();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is unregistered and the disposables cleared together, so no bus event or
        // stream result arrives for a view that no longer exists.
        unregisterAdapterFromEventBus();
        disposables.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // mAdapter is non-null here because onCreateView runs before onResume. The adapter loads
        // its pages on its own, apart from the stream below.
        mAdapter.populateAdapterFromDataProvider();

        final Set<String> cinemaIds = cinemaFilteringService.getEffectiveCinemaIds();

        // Errors go to onResumeError, which turns them into an error state; completion does
        // nothing.
        disposables.add(mFilmRepository.getFilmsForCinemas((cinemaIds != null) ? new ArrayList<>(cinemaIds) : new ArrayList<>())
                .subscribe(this::onFilmsUpdated, this::onResumeError, Functions.EMPTY_ACTION));
    }

    private void onResumeError(Throwable error) {
        // Wraps the throwable with a null payload so stream failures reach the same error branch
        // of onFilmsUpdated.
        onFilmsUpdated(new ResultData<>(new ResultStateError(error), null));
    }

    private void onFilmsUpdated(ResultData<List<Film>> films) {
        if (films.getState() instanceof ResultStateLoading) {
            hideRetryableMessage();
            mProgressBar.setVisibility(View.VISIBLE);
        } else if (films.getState() instanceof ResultStateError) {
            // A VolleyError gets the network message and any other error gets the server message.
            // Both show the retry button wired to retryClickListener.
            if (((ResultStateError) films.getState()).getError() instanceof VolleyError) {
                showCheckNetworkEmptyMessage(retryClickListener);
                mProgressBar.setVisibility(View.GONE);
            } else {
                showServerErrorEmptyMessage(retryClickListener);
                mProgressBar.setVisibility(View.GONE);
            }
        } else {
            // Success ignores the list itself; what matters below is how many pages the adapter
            // holds.
            hideRetryableMessage();
            mProgressBar.setVisibility(View.GONE);

            // The slide-in runs once, because mItemCount stays zero until a success arrives while
            // the adapter already has pages. If the first success comes with 0 pages nothing runs.
            // A later success with 5 pages sets mItemCount to 5 and animates, and every success
            // after that skips it.
            if (mItemCount == 0 && mAdapter.getCount() > 0) {
                mItemCount = mAdapter.getCount();

                // animate items
                Animation animationIn = new TranslateAnimation(vistaApplication.getDisplayMetrics().widthPixels, 0, 0, 0);
                // Starting one display width to the right, the pager slides to its resting place
                // over FADE_IN_TIME_MS.
                animationIn.setDuration(FADE_IN_TIME_MS);
                mPager.startAnimation(animationIn);
            }
        }
    }
    
    private void onRefreshComplete() {

    }

    private void onRetryError(Throwable error) {

    }

    private void registerAdapterWithEventBus() {
        if (mAdapter != null) {
            mBus.register(mAdapter);
        }
    }

    private void unregisterAdapterFromEventBus() {
        if (mAdapter != null) {
            mBus.unregister(mAdapter);
        }
    }

    /**
     * Shows the retryable message used when the request failed with a network error.
     *
     * @param onClickListener If not null, shows a retry button. Otherwise, button is hidden.
     */
    public void showCheckNetworkEmptyMessage(final View.OnClickListener onClickListener) {
        showRetryableEmptyMessage(R.string.list_empty_problem_contact_cinema, onClickListener);
    }

    /**
     * Shows a message saying there was a problem connecting, and that the user should contact the
     * cinema.
     *
     * @param onClickListener If not null, shows a retry button. Otherwise, button is hidden.
     */
    public void showServerErrorEmptyMessage(final View.OnClickListener onClickListener) {
        showRetryableEmptyMessage(R.string.list_empty_problem_contact_cinema, onClickListener);
    }

    /**
     * Common method for displaying a message asking the user to retry.
     *
     * @param stringResource Resource id of message to display to user
     * @param onClickListener If not null, shows a retry button. Otherwise, button is hidden.
     */
    public void showRetryableEmptyMessage(final int stringResource,
                                          final View.OnClickListener onClickListener) {

        // getView is null before onCreateView and after onDestroyView, so the message is dropped
        // at those times.
        final View rootView = getView();

        if (rootView == null) {
            return;
        }

        final ViewGroup emptyContainer = rootView.findViewById(R.id.fragment_film_carousel_retry_container);

        // Show the retryable empty layout
        emptyContainer.setVisibility(View.VISIBLE);

        final TextView message =
                (TextView) rootView.findViewById(R.id.fragment_film_carousel_retry_text);

        if (message != null) {
            message.setText(stringResource);
        }

        // Show/hide retry button based on supplied click listener.
        final Button retry = (Button) rootView.findViewById(R.id.fragment_film_carousel_retry_button);

        // Without a button, the container and text stay shown and no listener is set.
        if (retry == null) {
            return;
        }

        // A null listener hides the button, so the message shows with no way to retry.
        if (onClickListener == null) {
            retry.setVisibility(View.GONE);
        } else {
            retry.setVisibility(View.VISIBLE);
            retry.setOnClickListener(onClickListener);
        }
    }

    /**
     * Hides the retryable message if visible.
     */
    public void hideRetryableMessage() {

        final View rootView = getView();

        // Same guard as above: with no view there is nothing to hide.
        if (rootView == null) {
            return;
        }

        final ViewGroup emptyContainer = rootView.findViewById(R.id.fragment_film_carousel_retry_container);

        // Hide the retryable empty layout
        emptyContainer.setVisibility(View.GONE);
    }
}
