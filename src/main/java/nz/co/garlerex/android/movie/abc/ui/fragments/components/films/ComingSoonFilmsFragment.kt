/*
 * Shows a sticky-sectioned list of films and wires it to a ComingSoonFilmsViewModel. onCreate
 * injects dependencies, gets or makes the view model and wraps it in a data-binding view model.
 * onCreateView then inflates the binding, builds the adapter, and subscribes to the view model's
 * streams for navigation, errors, refresh state, items and empty or loading state, and to search
 * query changes. Every subscription goes into one CompositeDisposable, which onDestroyView clears.
 * onCreate must run before onCreateView, because the view-building code reads the injected fields
 * and both view models.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.films

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.adapters.FilmListAdapter
import nz.co.garlerex.android.movie.abc.adapters.decorators.sections.StickySectionsDecoration
import nz.co.garlerex.android.movie.abc.databinding.FragmentFilmListBinding
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderStateService
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController
import nz.co.garlerex.android.movie.abc.feature.films.OnFilmItemClickedListener
import nz.co.garlerex.android.movie.abc.feature.filter.cinemas.CinemaPickerActivity
import nz.co.garlerex.android.movie.abc.models.FilterPageType
import nz.co.garlerex.android.movie.abc.search.SearchManager
import nz.co.garlerex.android.movie.abc.statemachine.Action
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachineActions
import nz.co.garlerex.android.movie.abc.ui.views.ViewUtils
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils
import nz.co.garlerex.android.movie.abc.utils.exhaustive
import nz.co.garlerex.android.movie.abc.utils.toRx
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import timber.log.Timber
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy

class ComingSoonFilmsFragment : Fragment(), OnFilmItemClickedListener {
    
    @Inject
    private lateinit var navigationController: NavigationController
    
    @Inject
    private lateinit var orderStateService: OrderStateService
    
    @Inject
    private lateinit var stateMachineActions: IStateMachineActions
    
    @Inject
    private lateinit var searchManager: SearchManager

    private lateinit var viewModel: ComingSoonFilmsViewModel
    private lateinit var dataBindingViewModel: FilmListDataBindingViewModel
    private lateinit var binding: FragmentFilmListBinding
    private lateinit var adapter: FilmListAdapter

    /**
     * Cleared rather than disposed in onDestroyView, so the same container can take the next
     * view's subscriptions if the fragment makes its view again.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fills the @Inject fields, which onCreateView and the navigation handler use, so this
        // must come first.
        Injection.getInjector().injectMembers(this)

        // Becomes true only if the factory below runs, which happens when the ViewModelStore holds
        // no ComingSoonFilmsViewModel yet.
        var created = false
        try {
            viewModel = ViewModelProviders
                    .of(this, object : ViewModelProvider.Factory {
                        // Delegates creation to the shared factory and records that a new instance
                        // was made.
                        override fun <T : ViewModel> create(modelClass: Class<T>): T = ViewModelUtils.getViewModelFactory().create(modelClass).also { created = true }
                    })
                    .get(ComingSoonFilmsViewModel::class.java as Class<ViewModel>) as ComingSoonFilmsViewModel
        } catch (noSuchMethodExcpetion: Exception) {
            Timber.d(noSuchMethodExcpetion)
            throw  java.lang.RuntimeException("Can not instantiate view model: ${ComingSoonFilmsViewModel::class.java.canonicalName}")
        }
        // Exposes view model state as bindable fields, and onCreateView assigns it to the layout.
        dataBindingViewModel = FilmListDataBindingViewModelImpl(viewModel)
        // A view model kept from before the fragment was made again (a turn) is initialized already.
        if (created) viewModel.initialize()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFilmListBinding.inflate(inflater, container, false)

        binding.viewModel = dataBindingViewModel

        adapter = FilmListAdapter(this, true, true)

        binding.list.apply {
            // The adapter is set before the sticky decoration is built, and that builder takes the
            // same adapter to find section headers.
            addItemDecoration(FilmListDecoration())
            setLayoutManager(LinearLayoutManager(this@ComingSoonFilmsFragment.context))
            setHasFixedSize(true)
            adapter = this@ComingSoonFilmsFragment.adapter
            // The fragment is attached while its view is built, so the context is expected to be
            // non-null here.
            addItemDecoration(StickySectionsDecoration.Builder(this@ComingSoonFilmsFragment.adapter).setShadowDrawable(ContextCompat.getDrawable(this@ComingSoonFilmsFragment.context!!, R.drawable.bottom_shadow)).build())
        }

        ViewUtils.applyTheme(binding.listSwipeRefreshLayout, context)

        // Errors on every stream here go to RxJava's global error handler through
        // ON_ERROR_MISSING, and completion is ignored.
        disposables.add(viewModel.navigation.subscribe({ destination ->
            when (destination) {
                is FilmListFilterDestination -> navigationController.showFilterSettings(FilterPageType.ExperienceAndMovies)
                is FilmListCalendarDestination -> {
                }
                is FilmListCinemaFilterDestination -> startActivity(Intent(context, CinemaPickerActivity::class.java))
                is FilmListMovieSessionDestination -> {
                    // The order state is reset for this film before the state machine advances, so
                    // the next step starts from that film's purchase flow.
                    orderStateService.resetOrderStateForFilmsFirstPurchaseFlow(destination.film)
                    stateMachineActions.next(Action.CONTINUE)
                }
            }.exhaustive
        }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION))

        disposables.add(viewModel.error.subscribe({ message ->
            view?.let {
                Snackbar.make(it, message, Snackbar.LENGTH_LONG)
                        .setAction(R.string.label_retry) { viewModel.refresh() }
                        .show()
            }
        }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION))

        // Mirrors the pull-to-refresh state into the field that t1to2 reads to decide between the
        // spinner and the loading view.
        disposables.add(viewModel.refreshing.subscribe({ dataBindingViewModel.swipeLayoutRefreshing.set(it) }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION))

        // post runs setItems on the list's UI thread queue after any pending layout, and errors
        // are only logged.
        disposables.add(viewModel.films.subscribeBy(onError = { Timber.d(it) }, onNext = { items -> binding.list.post { adapter.setItems(items, null, null) } }))

        // combineLatest emits only after both streams have emitted, then again on each change. The
        // work happens in t1to2, so the subscriber is empty.
        disposables.add(Observables.combineLatest(viewModel.isEmpty, viewModel.isLoading, { t1, t2 ->
            t1to2(t1, t2)
        }).subscribe({ }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION))

        // Null query events are dropped, and every other query is passed to the view model.
        disposables.add(searchManager.queryChangedEvent.toRx().subscribe({ if (it != null) viewModel.searchTextEntered(it) }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION))

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops updates to the destroyed view's binding and adapter.
        disposables.clear()
    }

    override fun onItemClicked(filmListItem: FilmListDataModel) {
        viewModel.filmSelected(filmListItem)
    }

    // The loading view is shown only while loading without a pull-to-refresh in progress
    private fun t1to2(isEmpty: Boolean, isLoading: Boolean) {
        // For example, isEmpty=false and isLoading=true with no swipe refresh shows only the
        // loading view. With a swipe refresh in progress, the list stays visible and the swipe
        // spinner shows progress instead.
        val shouldShowLoadingState = isLoading && !dataBindingViewModel.swipeLayoutRefreshing.get()
        dataBindingViewModel.listIsVisible.set(!isEmpty && !shouldShowLoadingState)
        dataBindingViewModel.emptyViewVisible.set(isEmpty && !shouldShowLoadingState)
        dataBindingViewModel.loadingViewVisible.set(shouldShowLoadingState)
    }
}
