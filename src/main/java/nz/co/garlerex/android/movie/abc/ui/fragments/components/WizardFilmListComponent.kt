/*
 * Shows a cinema's films and their sessions in a two-column grid for the wizard flow, driven by a
 * CinemaSessionsViewModel. onCreate obtains the view model, and onCreateView sets up search, the
 * adapter and the grid and starts the first load. onStart subscribes to the view model's streams,
 * turns each film row into header, image and session items, appends cinema details and submits the
 * result to the adapter. onStop clears those subscriptions, so they are rebuilt on every start.
 * Session clicks, pull-to-refresh, retry and filter events all go back to the view model.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import javax.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.eventbus.events.FilterActivityClosedEvent
import nz.co.garlerex.android.movie.abc.eventbus.events.FilterReadyEvent
import nz.co.garlerex.android.movie.abc.eventbus.events.SearchTextChangedEvent
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.sessions.CinemaSessionsViewModel
import nz.co.garlerex.android.movie.abc.feature.sessions.EmptyView
import nz.co.garlerex.android.movie.abc.feature.sessions.SessionAdapterListener
import nz.co.garlerex.android.movie.abc.feature.sessions.SessionsListAdapter
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.FilmRowImageViewModel
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.FilmRowModel
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.SessionModel
import nz.co.garlerex.android.movie.abc.feature.sessions.cinemasessions.models.CinemaDetailsModel
import nz.co.garlerex.android.movie.abc.feature.sessions.models.SessionHeaderRowViewModel
import nz.co.garlerex.android.movie.abc.models.FilterPageType
import nz.co.garlerex.android.movie.abc.models.SoldOutStatus
import nz.co.garlerex.android.movie.abc.search.ISearchManager
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState
import nz.co.garlerex.android.movie.abc.ui.fragments.VistaFilterableListFragment
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter
import nz.co.garlerex.android.movie.abc.ui.services.ISnackbarPresenter
import nz.co.garlerex.android.movie.abc.ui.views.ViewUtils
import nz.co.garlerex.android.movie.abc.utils.FilmUtils
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils
import io.reactivex.functions.BiFunction
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import io.reactivex.Observable
import com.squareup.otto.Subscribe
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Wizard experience film list page
 */
class WizardFilmListComponent : VistaFilterableListFragment() {

    /**
     * Wizard View Model.
     */
    lateinit var viewModel: CinemaSessionsViewModel

    /**
     * The cinemaId from this order state initialises the view model and is passed to every film
     * header's setup.
     */
    @Inject
    private lateinit var mOrderState: OrderState
    @Inject
    private lateinit var stringResources: StringResources
    @Inject
    lateinit var snackbarPresenter: ISnackbarPresenter
    @Inject
    private lateinit var errorPresenter: IErrorPresenter
    @Inject
    private lateinit var searchManager: ISearchManager

    /**
     * Created in onCreateView and read again by onStart's subscriptions and the span lookup, so
     * onStart must not run before the view exists.
     */
    private lateinit var adapter: SessionsListAdapter
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    /**
     * Holds all stream subscriptions made in onStart; cleared, not disposed, in onStop so the next
     * onStart can add to it again.
     */
    private val disposable = CompositeDisposable()
    //when true, the search menu item is disabled on stop; saving instance state keeps it enabled
    private var eraseSearch = true

    override fun getContentDescription(): String {
        return "Wizard Films List"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any failure to build the view model is logged and rethrown as a RuntimeException, so the
        // fragment never continues without one.
        viewModel = try {
            ViewModelProviders.of(this, ViewModelUtils.viewModelFactory).get(CinemaSessionsViewModel::class.java)
        } catch (e: Exception) {
            Timber.d(e)
            throw RuntimeException("Can not instantiate view model: ${CinemaSessionsViewModel::class.java.canonicalName}")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base fragment's view is asserted non-null; the swipe layout and recycler are looked
        // up inside it below.
        val parentView = super.onCreateView(inflater, container, savedInstanceState)!!
        val searchText = savedSearchText
        // Restores the saved search text with the movie hint and clears any search suggestions.
        searchManager.setSearchState(searchText, stringResources.getString(R.string.list_movie_search_hint))
        searchManager.setSearchItemsAndShow(emptyList())

        viewModel.init(mOrderState.cinemaId)

        // Setup adapter
        adapter = SessionsListAdapter(object : SessionAdapterListener {
            override fun onSessionClicked(sessionModel: SessionModel) {

                // Sold-out sessions only show an error and never reach the view model's selection
                // logic.
                if (sessionModel.sessionAvailability == SoldOutStatus.Full) {
                    errorPresenter.showError(R.string.session_sold_out_error)
                } else {
                    viewModel.onSessionSelected(sessionModel)
                }
            }

            override fun onLocationClicked() {
                viewModel.onLocationClicked()
            }

            override fun onCallClicked() {
                viewModel.onCallClicked()
            }

            // These three callbacks throw, so the adapter must not fire them for rows built on
            // this page.
            override fun onMovieBookmarkChecked(isChecked: Boolean) {
                throw Exception("onMovieBookmarkClicked not supported for Cinema Sessions Page")
            }

            override fun onMovieRatingClicked() {
                throw Exception("onMovieRatingClicked not supported for Cinema Sessions Page")
            }

            override fun onTrailerRatingClicked() {
                throw Exception("onTrailerRatingClicked not supported for Cinema Sessions Page")
            }
        })
        listAdapter = adapter

        swipeRefreshLayout = parentView.findViewById(R.id.list_swipeRefreshLayout)
        ViewUtils.applyTheme(swipeRefreshLayout, activity)
        // A manual refresh reloads with false, whereas the first load below passes true.
        swipeRefreshLayout?.setOnRefreshListener { viewModel.loadData(false) }
        //Custom layout manager with getSpanSize
        val layoutManager = GridLayoutManager(context, 2)
        // With two columns, a row of type 8 or 9 fills half the width, so two such rows share a
        // line; any other type fills the whole line.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(i: Int): Int {
                val itemViewType = adapter.getItemViewType(i)
                // view types 8 and 9 take a single column, all other rows span the full width
                return if (itemViewType == 8 || itemViewType == 9) 1 else 2
            }
        }
        recyclerView.layoutManager = layoutManager
        // Refresh stays disabled until the isLoading stream in onStart first reports false.
        swipeRefreshLayout?.isEnabled = false
        viewModel.loadData(true)
        return parentView
    }

    override fun setFilters(filters: List<*>) {}

    /**
     * Copies the search manager's current text into the view model, which does the filtering.
     */
    override fun applyFilters() {
        viewModel.searchText.set(searchManager.searchText)
    }

    override fun onResume() {
        super.onResume()
        searchManager.enableSearchMenuItem()
        //remove any existing basket state
        viewModel.clearBasket()
        // Reset here so that a state save in an earlier cycle does not keep search enabled after
        // later stops.
        eraseSearch = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        eraseSearch = false
    }

    override fun getItem(i: Int): FilmRowModel? {
        return null //Always return null for this component
    }

    @Subscribe
    fun onFilterActivityClosedEvent(event: FilterActivityClosedEvent) {
        // Filters are reapplied only when attributes or sorting changed, so closing the filter
        // screen without changes leaves the list as it is.
        if (event.attributeFilterChanged || event.filmSortingChanged) {
            viewModel.applyDataFilters()
        }
    }

    @Subscribe
    @Suppress("CascadingCallWrapping")
    override fun onFilterReady(event: FilterReadyEvent) {
        super.onFilterReady(event)
    }

    @Subscribe
    override fun onSearchTextChanged(event: SearchTextChangedEvent) {
        super.onSearchTextChanged(event)
    }

    override fun onStart() {
        super.onStart()

        // Each film row is flattened into a header, an image row holding up to four sessions, and
        // any further sessions, while other rows pass through unchanged.
        val mappedRows = (viewModel.rowsObservable as Observable<List<Any>>)
                .observeOn(AndroidSchedulers.mainThread())
                .map { rows ->
                    val newList = arrayListOf<Any>()
                    rows.forEach { item ->

                        val itemsToAdd: List<Any> = when (item) {
                            is FilmRowModel -> {
                                val sessions = item.sessionGroup.sessions
                                val leftSessions = sessions.take(4)
                                // For example, 7 sessions give 4 left and 3 right, so no padding;
                                // 6 sessions give 2 right, padded to EmptyView, s5, EmptyView, s6;
                                // 3 sessions leave the right list empty, and padding an empty list
                                // adds nothing.
                                var rightSessions: List<Any> = if (sessions.size > 4) sessions.subList(4, sessions.size) else emptyList<SessionModel>()
                                // Pad the remaining sessions with an empty cell before each one
                                if (rightSessions.size <= 2) {
                                    rightSessions = rightSessions.flatMap { listOf(EmptyView, it) }
                                }
                                val filmRating = FilmUtils.getRatingAndRunTimeFormatted(item.rating, item.runtime, requireContext())
                                // The rating text is asserted non-null, and a new header view
                                // model is taken from the injector for each film.
                                val header = Injection.getInjector().getInstance(SessionHeaderRowViewModel::class.java).apply { setup(item, filmRating!!, mOrderState.cinemaId) }
                                // The header comes first, then the image row with the first four
                                // sessions, then the extra sessions. The adapter
                                // receives this flat order.
                                listOf(header, FilmRowImageViewModel(item.filmTitle, item.imageUrl, leftSessions)) + rightSessions
                            }
                            else -> listOf(item)
                        }
                        // The film's items are added in order, so the adapter's positions match
                        // this flat list.
                        newList.addAll(itemsToAdd)
                    }
                    newList
                }

        // combineLatest emits only after both streams have emitted once, then again on each change
        // of either.
        disposable.add(Observable.combineLatest(viewModel.cinemaDetailsModelObservable, mappedRows,
                        BiFunction { cinemaDetailsModel: CinemaDetailsModel, list: List<Any> ->
                            if (cinemaDetailsModel is CinemaDetailsModel.Data)
                                // Cinema details are appended as the last item only when they are
                                // Data; any other state leaves the list as it is.
                                return@BiFunction list + listOf(cinemaDetailsModel)
                            else
                                return@BiFunction list
                        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { list ->
                    adapter.submitList(list)
                })

        // Loading dismisses any open snackbar; when loading ends, the spinner stops and
        // pull-to-refresh is enabled.
        disposable.add((viewModel.isLoading as Observable<Boolean>)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { isLoading: Boolean? ->
                    if (isLoading!!) {
                        snackbarPresenter.dismissAll()
                    } else {
                        swipeRefreshLayout?.isRefreshing = false
                        swipeRefreshLayout?.isEnabled = true
                    }
                })

        disposable.add((viewModel.dataLoadingFailed as Observable<TaskSuccessState>)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result: TaskSuccessState? ->
                    val resourceId = when (result) {
                        TaskSuccessState.FailedNetworkError -> R.string.list_empty_check_connection
                        TaskSuccessState.FailedBadData, TaskSuccessState.FailedServerError -> R.string.list_empty_problem_contact_cinema
                        else -> return@subscribe
                    }
                    // Retry shows the refresh spinner at once and reloads with false; the
                    // isLoading stream turns it off later.
                    snackbarPresenter.showSnackbar(resourceId, R.string.label_retry) {
                        swipeRefreshLayout?.isRefreshing = true
                        viewModel.loadData(false)
                    }
                })

        // Each string from this stream is shown as an error.
        disposable.add((viewModel.selectedAdvanceSalesFilm as Observable<String>)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { errorMsg: String? ->
                    errorPresenter.showError(errorMsg)
                })
    }

    override fun onStop() {
        super.onStop()
        // eraseSearch is false only if onSaveInstanceState ran since the last onResume, and then
        // search stays enabled.
        if (eraseSearch) {
            searchManager.disableSearchMenuItem()
        }
        // Stops all updates while stopped, so the adapter is not fed from the view model until
        // onStart subscribes again.
        disposable.clear()
    }

    /**
     * onCreateView looks up list_swipeRefreshLayout in the view built from this layout; if it is
     * absent, the refresh calls are skipped by the null-safe access.
     */
    override fun getListLayout(): Int {
        return R.layout.list_base_sessions
    }

    /**
     * Picks which filter page the base fragment uses for this list.
     */
    override fun getFilterPageType(): FilterPageType {
        return FilterPageType.ExperienceAndMovies
    }
}
