/*
 * Shows a film's sessions, grouped by cinema, as a two-column list inside a booking flow that
 * works from the shared order state. onCreate gets a FilmSessionsViewModel. onCreateView reads the
 * film id from the order state, builds a SessionsListAdapter whose callbacks forward to the view
 * model, and starts the first load. onStart subscribes to the view model's streams and expands
 * each cinema row into a header followed by its sessions before giving the list to the adapter.
 * onStop clears those subscriptions, so each start subscribes again, and the eraseSearch flag
 * decides whether onStop also disables search.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.ViewModelProviders
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import javax.inject.Inject

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.eventbus.events.ActivityResultEvent
import nz.co.garlerex.android.movie.abc.eventbus.events.FilterActivityClosedEvent
import nz.co.garlerex.android.movie.abc.eventbus.events.FilterReadyEvent
import nz.co.garlerex.android.movie.abc.eventbus.events.SearchTextChangedEvent
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarManager
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ToolbarScrollMode
import nz.co.garlerex.android.movie.abc.feature.films.FilmRepository
import nz.co.garlerex.android.movie.abc.feature.sessions.FilmSessionsViewModel
import nz.co.garlerex.android.movie.abc.feature.sessions.SessionAdapterListener
import nz.co.garlerex.android.movie.abc.feature.sessions.SessionsListAdapter
import nz.co.garlerex.android.movie.abc.feature.sessions.cinemasessions.models.CinemaRowModel
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.FilmDetailsModel
import nz.co.garlerex.android.movie.abc.feature.watchlist.WatchListOperationViewResult
import nz.co.garlerex.android.movie.abc.feature.youtube.YoutubeIFrameActivity
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.SessionModel
import nz.co.garlerex.android.movie.abc.feature.sessions.models.SessionHeaderRowViewModel
import nz.co.garlerex.android.movie.abc.models.FilterPageType
import nz.co.garlerex.android.movie.abc.models.SoldOutStatus
import nz.co.garlerex.android.movie.abc.search.ISearchManager
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachine
import nz.co.garlerex.android.movie.abc.ui.fragments.VistaFilterableListFragment
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter
import nz.co.garlerex.android.movie.abc.ui.services.ISnackbarPresenter
import nz.co.garlerex.android.movie.abc.ui.views.ViewUtils
import nz.co.garlerex.android.movie.abc.utils.OrderTimeout
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils

import io.reactivex.functions.BiFunction
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import timber.log.Timber
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import com.squareup.otto.Subscribe
import io.reactivex.rxkotlin.subscribeBy

class WizardCinemaListComponent : VistaFilterableListFragment() {

    @Inject
    private lateinit var navigationController: NavigationController
    @Inject
    private lateinit var stateMachine: IStateMachine
    @Inject
    private lateinit var searchManager: ISearchManager
    @Inject
    private lateinit var collapsingToolbarManagerProvider: ICollapsingToolbarManager.ICollapsingToolbarManagerProvider
    @Inject
    private lateinit var filmRepository: FilmRepository
    @Inject
    private lateinit var stringResources: StringResources
    @Inject
    lateinit var snackbarPresenter: ISnackbarPresenter
    @Inject
    private lateinit var errorPresenter: IErrorPresenter
    @Inject
    private lateinit var paymentSettings: PaymentSettings

    lateinit var viewModel: FilmSessionsViewModel

    /**
     * Handle returned by OrderTimeout.startTimer. It stays null until the first onResume and is
     * cancelled on every pause and before every restart.
     */
    private var orderTimeout: OrderTimeout? = null

    @Inject
    private lateinit var mOrderState: OrderState

    /**
     * Created only when the order state holds a film id. Otherwise it stays null, and the
     * adapter?. calls below do nothing.
     */
    private var adapter: SessionsListAdapter? = null
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    /**
     * Set true in each onResume and false in onSaveInstanceState. An onStop that follows a state
     * save therefore keeps the search menu item enabled.
     */
    private var eraseSearch = true

    /**
     * Holds the subscriptions made in onStart. onStop clears it, which disposes them but leaves
     * the container usable for the next onStart.
     */
    private val disposable = CompositeDisposable()

    /**
     * Cancels any running timer before starting a new one, so repeated resumes never leave two
     * timers alive.
     */
    private fun startTimer() {
        OrderTimeout.cancelTimer(orderTimeout)
        orderTimeout = OrderTimeout.startTimer(fragmentManager, mOrderState, paymentSettings, null, context, false)
    }

    override fun getContentDescription(): String = "Wizard Cinemas List"

    override fun getFilterPageType(): FilterPageType = FilterPageType.RegionAndExperience

    override fun getListLayout(): Int = R.layout.list_base_sessions

    /**
     * Copies the search manager's current text into the view model's searchText, which is the only
     * filter this screen pushes.
     */
    override fun applyFilters() {
        viewModel.searchText.set(searchManager.searchText)
    }

    override fun setFilters(filters: List<*>) {

    }

    override fun getItem(position: Int): CinemaRowModel? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A failure here is logged and rethrown as a RuntimeException naming the view model class.
        // The fragment therefore fails at creation instead of later on an uninitialised viewModel.
        try {
            viewModel = ViewModelProviders.of(this, ViewModelUtils.viewModelFactory).get(FilmSessionsViewModel::class.java)
        } catch (ex: Exception) {
            Timber.d(ex)
            throw RuntimeException("Can not instantiate view model: " + FilmSessionsViewModel::class.java.canonicalName)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)!!

        // Gives the search manager savedSearchText and the cinema search hint, and clears its
        // suggestion items.
        val searchText = savedSearchText
        searchManager.setSearchState(searchText,
            stringResources.getString(R.string.list_cinema_search_hint)
        )
        searchManager.setSearchItemsAndShow(emptyList())

        val filmUuid = mOrderState.filmId
        // With no film in the order state, the view is returned bare: no view model init, adapter,
        // layout manager or load happens. onStart still subscribes to the view model's streams.
        if (filmUuid.isEmpty()) {
            return view
        }

        viewModel.init(filmUuid)

        adapter = SessionsListAdapter(object : SessionAdapterListener {

            override fun onMovieRatingClicked() {
                viewModel.onMovieRatingClicked()
            }

            override fun onMovieBookmarkChecked(isChecked: Boolean) {
                viewModel.onMovieBookmarkClicked(isChecked)
            }

            override fun onCallClicked() {
                throw Exception("onCallClicked not supported for Film Sessions Page")
            }

            override fun onLocationClicked() {
                throw Exception("onLocationClicked not supported for Film Sessions Page")
            }

            override fun onSessionClicked(session: SessionModel) {
                // Sessions whose availability is Full stop here with an error. Every other session
                // goes to the view model for selection.
                if (session.sessionAvailability === SoldOutStatus.Full) {
                    errorPresenter.showError(R.string.session_sold_out_error)
                } else {
                    viewModel.onSessionSelected(session)
                }
            }

            override fun onTrailerRatingClicked() {
                // Switches the toolbar to its expanded collapsing mode. The thumbs up/down view is
                // shown only if the repository finds the order's film.
                val collapsingToolbarManager = collapsingToolbarManagerProvider.getCollapsingToolbarManagerForCurrentActivity()
                collapsingToolbarManager.toolbarScrollMode = ToolbarScrollMode.Collapsing_Show_Expanded
                val film = filmRepository.getFilmForId(mOrderState.filmId)
                if (film != null) {
                    collapsingToolbarManager.showThumbsUpDownView(film)
                }
            }


        })

        // Hands the adapter to the base list fragment through listAdapter.
        listAdapter = this.adapter

        // Set up progress indicator
        swipeRefreshLayout = view.findViewById(R.id.list_swipeRefreshLayout)
        ViewUtils.applyTheme(swipeRefreshLayout, activity)
        // Pull-to-refresh reloads with false, whereas the first load below passes true.
        swipeRefreshLayout?.setOnRefreshListener { viewModel.loadData(false) }

        // Setup list
        val layoutManager = androidx.recyclerview.widget.GridLayoutManager(context, 2)
        // Example: with view types [3, 8, 8, 8], the first item fills a whole row, the next two
        // items share a row, and the last one sits alone in the left column of a new row.
        layoutManager.spanSizeLookup = object : androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Items of view type 8 take one column, everything else spans both
                when (adapter?.getItemViewType(position)) {
                    8 -> return 1
                    else -> return 2
                }
            }
        }

        recyclerView.layoutManager = layoutManager
        // Refresh stays disabled until the isLoading stream in onStart reports false, which
        // enables it again.
        swipeRefreshLayout?.isEnabled = false

        viewModel.loadData(true)

        return view
    }

    @Subscribe
    fun onFilterActivityClosedEvent(onFilterRefreshEvent: FilterActivityClosedEvent) {

        // A cinema or site group change reloads with false, while attribute or sorting changes
        // reload with true. If several flags are set, the cinema check wins. If none is set,
        // nothing reloads.
        if (onFilterRefreshEvent.cinemaOrSiteGroupChanged) {
            viewModel.loadData(false)
        } else if (onFilterRefreshEvent.attributeFilterChanged || onFilterRefreshEvent.filmSortingChanged) {
            viewModel.loadData(true)
        }
    }

    @Subscribe
    override fun onFilterReady(e: FilterReadyEvent) {
        super.onFilterReady(e)
    }

    override fun onPause() {
        super.onPause()
        // Stops the order timer while the fragment is paused. onResume starts a fresh one through
        // startTimer.
        OrderTimeout.cancelTimer(orderTimeout)
    }

    override fun onResume() {
        super.onResume()
        startTimer()
        searchManager.enableSearchMenuItem()
        // Each resume empties the view model's basket and sets eraseSearch again.
        viewModel.clearBasket()

        eraseSearch = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Records that state was saved, so the onStop that follows leaves the search menu item
        // enabled.
        eraseSearch = false
    }

    @Subscribe
    override fun onSearchTextChanged(searchTextChangedEvent: SearchTextChangedEvent) {
        super.onSearchTextChanged(searchTextChangedEvent)
    }

    @Subscribe
    fun onShowLoginToRateTrailer(activityResultEvent: ActivityResultEvent) {
        // Login opens only when the trailer-rating login request comes back with SHOW_LOGIN. All
        // other activity results are ignored.
        if (activityResultEvent.requestCode == YoutubeIFrameActivity.RATE_TRAILER_LOGIN_REQUEST_CODE && activityResultEvent.resultCode == YoutubeIFrameActivity.SHOW_LOGIN) {
            navigationController.showLogin()
        }
    }

    override fun onStart() {
        super.onStart()
        // Observe list items
        val mappedRows = (viewModel.rowsObservable as Observable<List<Any>>)
            .map { rows ->
                rows.flatMap {
                    // Each CinemaRowModel becomes one new header row for that cinema followed by
                    // its sessions. A cinema with 3 sessions gives 4 items: the header, then 3
                    // sessions. Other rows pass through unchanged.
                    when (it) {
                        is CinemaRowModel -> listOf(Injection
                            .injector
                            .getInstance(SessionHeaderRowViewModel::class.java)
                            .apply { setup(it, mOrderState.filmId) }) + it.sessionGroup.sessions
                        else -> listOf(it)
                    }
                }
            }
        // RxJava's stock handlers, reused by each subscribe below: queue sends any error to the
        // RxJavaPlugins error handler as an unhandled-error report, and clock does nothing on
        // completion.
        val queue = Functions.ON_ERROR_MISSING
        val clock = Functions.EMPTY_ACTION

        // combineLatest emits only after both streams have emitted once, then again on each change
        // of either. Film details are appended as the last item only in the Data state. Example:
        // cinema A with sessions s1 and s2 plus Data details give [header A, s1, s2, details]. The
        // adapter receives the list on the main thread.
        disposable.add(Observable.combineLatest(viewModel.filmDetailsModelObservable as Observable<FilmDetailsModel>, mappedRows,
            BiFunction<FilmDetailsModel, List<Any>, List<Any>> { filmDetails, flatMapModels ->
                if (filmDetails is FilmDetailsModel.Data) flatMapModels + filmDetails else flatMapModels
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ adapter?.submitList(it) }, queue, clock))

        // Observe loading state
        disposable.add(
            viewModel.isLoading.subscribe({ isLoading ->
                if (isLoading as Boolean) {
                    // A starting load dismisses every snackbar. A finished load stops the refresh
                    // spinner and enables pull-to-refresh.
                    snackbarPresenter.dismissAll()
                } else {
                    swipeRefreshLayout?.isRefreshing = false
                    swipeRefreshLayout?.isEnabled = true
                }
            }, queue, clock))

        disposable.add(
            viewModel.dataLoadingFailed.subscribe({ taskSuccess ->
                val message: Int
                // Network errors ask the user to check the connection, while bad data and server
                // errors share the contact-cinema message. Any other state returns from the lambda
                // without a snackbar.
                message = when (taskSuccess) {
                    TaskSuccessState.FailedNetworkError -> {
                        R.string.list_empty_check_connection
                    }
                    TaskSuccessState.FailedBadData -> {
                        R.string.list_empty_problem_contact_cinema
                    }
                    TaskSuccessState.FailedServerError -> {
                        R.string.list_empty_problem_contact_cinema
                    }
                    else -> return@subscribe
                }
                // The retry action shows the refresh spinner and reloads with false.
                snackbarPresenter
                    .showSnackbar(message, R.string.label_retry) { view ->
                        swipeRefreshLayout?.isRefreshing = true
                        viewModel.loadData(false)
                    }
            }, queue, clock))

        // Shows the emitted value as an error message; the cast expects this stream to emit
        // Strings.
        disposable.add(viewModel.selectedAdvanceSalesFilm.subscribe({
            errorPresenter.showError(it as String) }, queue, clock))

        disposable.add(
            viewModel.dataNoLongerExists.subscribe({
                // When the view model reports that the data no longer exists, the state machine
                // steps back.
                stateMachine.back()
            }, queue, clock))

        // Errors here go to an empty onError and are dropped, unlike the other streams, which pass
        // errors to queue. Each result shows its string resource as a short toast.
        disposable.add(viewModel.watchListResult.subscribeBy(onError = {}, onNext = {
            Toast.makeText(context, (it as WatchListOperationViewResult).resId, Toast.LENGTH_SHORT).show()
        }))

        // Requested only after every subscription above is in place.
        viewModel.loadFilmDetails()
    }

    override fun onStop() {
        super.onStop()
        // Disables the search menu item unless onSaveInstanceState has run since the last
        // onResume.
        if (eraseSearch) {
            searchManager.disableSearchMenuItem()
        }

        // Disposes every onStart subscription. clear, unlike dispose, lets the next onStart add
        // new ones.
        disposable.clear()
    }
}
