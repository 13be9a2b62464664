/*
 * Builds the home page list from a view model. In onCreateView, five view model streams are
 * combined into one HomePageData, and onDataChanged rebuilds the whole adapter list from it on the
 * main thread. Navigation events and the watch-more button title come from separate streams. All
 * three subscriptions share one CompositeDisposable, which is cleared when the view is destroyed.
 * Item clicks, the footer button and swipe-to-refresh are all forwarded to view model methods. The
 * view model is initialized on every resume and its own disposables are cleared on every pause.
 */
package nz.co.garlerex.android.movie.abc.feature.homepage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.google.inject.Inject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import com.google.common.base.Optional
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.databinding.FragmentHomePageBinding
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.actionbar.setupActionBar
import nz.co.garlerex.android.movie.abc.feature.advertising.Advertisement
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.purchaseflow.PurchaseFlowActivity
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType
import nz.co.garlerex.android.movie.abc.ui.views.ViewUtils
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils
import nz.co.garlerex.android.movie.abc.utils.exhaustive
import timber.log.Timber

/**
 * Home page showing advertisements, watch-now sessions for the selected cinema and recommended films
 */
class HomePageFragment : Fragment(), HomePageClickListener {

    /**
     * These three fields are only filled by injectMembers in onCreate, so reading them before that
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    private lateinit var navigationController: NavigationController

    @Inject
    private lateinit var loyaltyService: LoyaltyService

    @Inject
    private lateinit var stringResources: StringResources

    private lateinit var viewModel: HomePageViewModel
    private lateinit var binding: FragmentHomePageBinding

    /**
     * It is cleared rather than disposed, so the same instance can accept new subscriptions when
     * the view is created again.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before any injected field is read.
        Injection.injector.injectMembers(this)

        // Any failure from the factory is logged and then rethrown as a RuntimeException naming
        // the interface, so the fragment cannot run without a view model.
        viewModel = try {
            ViewModelProviders
                    .of(this, ViewModelUtils.getViewModelFactory())
                    .get(HomePageViewModelImpl::class.java)
        } catch (e: Exception) {
            Timber.d(e)
            throw RuntimeException("Can not instantiate view model: ${HomePageViewModel::class.java.canonicalName}")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        binding = FragmentHomePageBinding.inflate(inflater, container, false)
        val adapter = HomePageAdapter(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(HomePageMarginItemDecoration())

        ViewUtils.applyTheme(binding.swipeRefreshLayout, context)
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.refresh() }
        binding.homepageWatchMoreButton.setOnClickListener { viewModel.onRecommendedFilmsFooterClicked() }

        // combineLatest emits nothing until each of the five streams has emitted at least once.
        // After that, every emission from any one of them rebuilds the full list. An error is only
        // logged and ends this subscription, so the list then stops updating.
        Observables
            .combineLatest(
                viewModel.advertisements,
                viewModel.recommendedFilms,
                viewModel.cinemaName,
                viewModel.watchNowSessions,
                viewModel.status
            ) { adverts, recommended, cinema, sessions, homePageStatus ->
                HomePageData(adverts, recommended, cinema, sessions, homePageStatus)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { data -> onDataChanged(data, adapter) },
                { throwable -> Timber.d(throwable) }
            )
            .apply(disposables::add)

        // There is no observeOn here, so onNavigation runs on whatever thread the navigation
        // stream emits on. Errors are swallowed and end the subscription.
        viewModel.navigation
            .subscribe(
                { navigation -> onNavigation(navigation) },
                { /* ignore error */ }
            )
            .apply(disposables::add)

        // The title is written straight to the button with no thread switch, so this stream must
        // emit on the main thread.
        viewModel.watchMoreButtonTitle.subscribeBy(
            onError = { /* ignore error */ },
            onNext = { title ->
                binding.homepageWatchMoreButton.text = title
            }
        )
            .apply(disposables::add)

        return binding.root
    }

    override fun onDestroyView() {
        // Clearing before super stops callbacks that would write to the destroyed view through the
        // stale binding.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // This pairs with clearDisposable in onPause, so the view model's work is restarted each
        // time the fragment returns to the foreground.
        viewModel.initialize()
        (requireNotNull(activity) as AppCompatActivity).setupActionBar(binding.actionBar.toolbar)
        // The title is emptied after setupActionBar so that the toolbar shows no text.
        binding.actionBar.toolbar.title = ""
    }

    override fun onPause() {
        super.onPause()
        viewModel.clearDisposable()
    }

    override fun onRecommendedFilmClick(film: HomePageFilmViewData) = viewModel.onRecommendedFilmClicked(film)

    override fun onWatchNowSessionClicked(session: WatchNowSession) = viewModel.onWatchNowSessionClicked(session)

    override fun onChangeCinemaClicked() = viewModel.onWatchNowCinemaPickerClicked()

    override fun onRetryClick() = viewModel.refresh()

    private fun onDataChanged(
        data: HomePageData,
        adapter: HomePageAdapter
    ) {
        // Items are added in a fixed order: the advert carousel (always present), the watch-now
        // header and sessions, the recommended header and films, then an optional retry row. For
        // example, no cinema, 12 films and StateError give 1 + 1 + 10 + 1 = 13 items.
        val adapterData = mutableListOf<HomePageListItem>()

        with(data) {
            adapterData.add(HomePageAdvertCarouselItem(adverts))

            // The watch-now section needs both a cinema name and at least one session; otherwise
            // it is left out entirely.
            if (cinemaName.isPresent && sessions.isNotEmpty()) {
                val  string = stringResources.getString(R.string.home_page_watch_now_section_header)
                adapterData.add(HomePageCinemaPickerHeaderItem(string, cinemaName.get()))
                adapterData.add(HomePageWatchNowItem(sessions))
            }

            if (recommendedFims.isNotEmpty()) {
                // At most 10 recommended films are shown
                val recommendedFilmViewData = recommendedFims
                    .take(10)
                    .map { HomePageRecommendedFilmItem(it) }

                // This uses the fragment's own getString, while the watch-now header uses the
                // injected stringResources.
                val filmHeaderTitle = getString(R.string.home_page_recommended_films_section_header)
                adapterData.add(HomePageHeaderItem(filmHeaderTitle))
                adapterData.addAll(recommendedFilmViewData)
            }

            // Any other status, such as StateLoading, adds no extra row.
            when (status) {
                is StateEmpty -> {
                    val emptyMessage = getString(R.string.list_movie_empty_no_movies_text)
                    adapterData.add(HomePageRetryItem(emptyMessage, showRetryButton = false))
                }
                is StateError -> adapterData.add(HomePageRetryItem(status.message, showRetryButton = true))
            }

            adapter.submitList(adapterData)
            // The spinner state is set only after the list is submitted, using the same status
            // snapshot.
            onStatus(status)
        }
    }

    private fun onNavigation(navigation: HomePageNavigation) {
        when (navigation) {
            is GoToTicketList -> {
                // If the fragment is detached, activity is null and the navigation event is
                // dropped.
                activity?.let { hostActivity ->
                    PurchaseFlowActivity.launchPurchaseFlowActivity(hostActivity, StateMachineFlowType.WatchNow)
                }
            }

            is GoToCinemaPickerPage -> {
                val dialogFragment: DialogFragment = WatchNowCinemaPickerDialogFragment()
                // The tag identifies the dialog in the activity's fragment manager.
                activity?.let { hostActivity -> dialogFragment.show(hostActivity.supportFragmentManager, "WatchNowCinemaPickerDialogFragment") }
            }

            is GoToMoviesList -> navigationController.showMovieList()

            is GoToCinemasList -> navigationController.showCinemaList()

            is GoToMoviesSessionsList -> with(navigation) {
                // Login state is read when the event arrives, not when the film was clicked.
                navigationController.showTicketingWizardWithFilmIdFromHomepage(filmId, loyaltyService.isMemberLoggedIn)
            }

            is GoToFoodWizard -> navigationController.showFoodWizard()
        }.exhaustive
    }

    /**
     * Every status other than StateLoading, including empty and error, stops the refresh spinner.
     */
    private fun onStatus(status: HomePageStatus) {
        when (status) {
            is StateLoading -> binding.swipeRefreshLayout.isRefreshing = true

            else -> binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * Holds one combined snapshot of the five view model streams, built by combineLatest and
     * consumed by onDataChanged.
     */
    data class HomePageData(
        val adverts: List<Advertisement>,
        val recommendedFims: List<HomePageFilmViewData>,
        val cinemaName: Optional<String>,
        val sessions: List<WatchNowSession>,
        val status: HomePageStatus
    )
}
