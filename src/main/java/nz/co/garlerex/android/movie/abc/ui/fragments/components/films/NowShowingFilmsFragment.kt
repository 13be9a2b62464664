/*
 * Shows the films now showing, with a calendar for picking a date and a selector for cinemas.
 * onCreate builds the view model, its data-binding wrapper and the list adapter, then injects the
 * @Inject fields. onCreateView sets up the list and calendar and subscribes to the view model's
 * streams, copying each value into the data-binding view model or adapter. Navigation events
 * either open the cinema picker or filters, toggle the calendar, or reset the order state and
 * advance the state machine. Every subscription goes into one CompositeDisposable, which is
 * cleared in onDestroyView.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.films

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.google.inject.Inject
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import com.prolificinteractive.materialcalendarview.format.CalendarWeekDayFormatter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.adapters.FilmListAdapter
import nz.co.garlerex.android.movie.abc.adapters.base.WithInAppMessageListAdapter
import nz.co.garlerex.android.movie.abc.adapters.decorators.sections.StickySectionsDecoration
import nz.co.garlerex.android.movie.abc.databinding.FragmentNowShowingFilmListBinding
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderStateService
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController
import nz.co.garlerex.android.movie.abc.feature.films.OnFilmItemClickedListener
import nz.co.garlerex.android.movie.abc.feature.filter.cinemas.CinemaPickerActivity
import nz.co.garlerex.android.movie.abc.models.FilterPageType
import nz.co.garlerex.android.movie.abc.models.InAppMessage
import nz.co.garlerex.android.movie.abc.search.ISearchManager
import nz.co.garlerex.android.movie.abc.statemachine.Action
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachineActions
import nz.co.garlerex.android.movie.abc.ui.utils.setDrawableEnd
import nz.co.garlerex.android.movie.abc.ui.views.ViewUtils
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils
import nz.co.garlerex.android.movie.abc.utils.exhaustive
import nz.co.garlerex.android.movie.abc.utils.toRx
import timber.log.Timber

// Highlights today's date in the calendar.
internal class FilmListCalendarDecorator(context: Context?) : DayViewDecorator {

	/**
	 * Captured once, when the decorator is built in onCreateView.
	 */
	private val TODAY: CalendarDay = CalendarDay.today()
	private val FG_SPAN = TextAppearanceSpan(context, R.style.CalendarTodayText)

	override fun shouldDecorate(calendarDay: CalendarDay): Boolean {
		// Only the one day equal to TODAY gets the span.
		return TODAY == calendarDay
	}

	override fun decorate(dayViewFacade: DayViewFacade) {
		dayViewFacade.addSpan(FG_SPAN)
	}
}

class NowShowingFilmsFragment : Fragment(), OnFilmItemClickedListener {

	@Inject
	private lateinit var navigationController: NavigationController

	@Inject
	private lateinit var stateMachineActions: IStateMachineActions

	@Inject
	private lateinit var orderStateService: OrderStateService

	@Inject
	private lateinit var searchManager: ISearchManager

	/**
	 * Uses clear rather than dispose in onDestroyView, so the container stays usable when the view
	 * is recreated and onCreateView subscribes again.
	 */
	private val disposables = CompositeDisposable()

	lateinit var viewModel: NowShowingFilmsViewModel

	private lateinit var dataBindingViewModel: NowShowingFilmListDataBindingViewModel

	private lateinit var binding: FragmentNowShowingFilmListBinding

	private lateinit var adapter: FilmListAdapter

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		init()
	}

	private fun init() {
		// The explicit cast to Class<ViewModel> is what lets the shared factory be used. Any
		// failure is logged and rethrown, so the fragment never continues without a view model.
		viewModel = try {
			ViewModelProviders
					.of(this, ViewModelUtils.viewModelFactory)
					.get(NowShowingFilmsViewModel::class.java as Class<ViewModel>) as NowShowingFilmsViewModel
		} catch (e: Exception) {
			Timber.d(e)
			throw RuntimeException("Can not instantiate view model: ${NowShowingFilmsViewModel::class.java.canonicalName}")
		}

		// Wraps viewModel, so it must be built after the view model and before onCreateView binds
		// it.
		dataBindingViewModel = NowShowingFilmListDataBindingViewModelImpl(viewModel)

		// The adapter is made here, not in onCreateView, so the same instance and its items
		// survive view recreation.
		adapter = createFilmListAdapter()

		// The injected fields are first read in onCreateView, which runs after this.
		Injection.getInjector().injectMembers(this)

		viewModel.initialize()
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

		// attachToRoot is false because the fragment manager attaches the returned root itself.
		binding = FragmentNowShowingFilmListBinding.inflate(inflater, container, false)

		binding.viewModel = dataBindingViewModel

		val recyclerView = binding.containerFilmList.list

		recyclerView.addItemDecoration(FilmListDecoration())

		recyclerView.layoutManager = LinearLayoutManager(context)
		recyclerView.setHasFixedSize(true)
		recyclerView.adapter = adapter

		// context!! throws if the fragment is detached; onCreateView only runs while it is
		// attached. This decoration is added after FilmListDecoration.
		val sectionsDecoration = StickySectionsDecoration.Builder(adapter)
				.setShadowDrawable(ContextCompat.getDrawable(context!!, R.drawable.bottom_shadow))
				.build()

		recyclerView.addItemDecoration(sectionsDecoration)

		// Show only the first letter of each week day
		binding.calendarView.setWeekDayFormatter(object : CalendarWeekDayFormatter() {
			// Assumes the default formatter returns a String.
			override fun format(dayOfWeek: Int): CharSequence = (super.format(dayOfWeek) as String).subSequence(0, 1)
		})

		binding.calendarView.addDecorator(FilmListCalendarDecorator(context))

		// When context is null, the two views keep no end drawable.
		context?.let {

			binding.selectedCinemas.setDrawableEnd(it, R.drawable.ic_location_white,
					R.dimen.default_space, R.dimen.default_space, R.color.accent, R.dimen.default_space_x0_25)

			binding.tvDatePicker.setDrawableEnd(it, R.drawable.ic_spinner_caret,
					R.dimen.default_space, R.dimen.default_space, R.color.accent, R.dimen.default_space_x0_25)
		}

		ViewUtils.applyTheme(binding.containerFilmList.listSwipeRefreshLayout, context)

		// The trailing .exhaustive makes the when a checked expression, so adding a
		// FilmListNavigation subtype without a branch fails to compile.
		val onNavigationEvent: (FilmListNavigation) -> Unit = { navigation ->
			when (navigation) {
				is FilmListCinemaFilterDestination -> {
					// Closes the calendar first, so it is not left open behind the picker.
					dataBindingViewModel.calendarOpened.set(false)
					startActivity(Intent(context, CinemaPickerActivity::class.java))
				}
				is FilmListFilterDestination -> navigationController.showFilterSettings(FilterPageType.ExperienceAndMovies)
				is FilmListMovieSessionDestination -> {
					// The order state is reset with the chosen film before the state machine moves
					// on, so the next step sees that film.
					orderStateService.resetOrderStateForFilmsFirstPurchaseFlow(navigation.film)
					stateMachineActions.next(Action.CONTINUE)
				}
				is FilmListCalendarDestination -> dataBindingViewModel.calendarOpened.set(true)
			}.exhaustive
		}

		viewModel.getNavigation()
				.subscribe(onNavigationEvent)
				.addTo(disposables)

		// Every new date also closes the calendar. setCurrentDate moves the visible page to the
		// date without animation.
		val onDateChanged: (CalendarDay?) -> Unit = { date ->
			dataBindingViewModel.calendarOpened.set(false)
			binding.calendarView.setCurrentDate(date, false)
		}

		viewModel.getSelectedDate()
				.subscribe(onDateChanged)
				.addTo(disposables)

		val onErrorMessageChanged: (String) -> Unit = { message ->
			view?.let {
				Snackbar.make(it, message, Snackbar.LENGTH_LONG)
						.setAction(R.string.label_retry) { viewModel.refresh() }
						.show()
			}
		}

		viewModel.getError()
				.subscribe(onErrorMessageChanged)
				.addTo(disposables)

		val onDateChangedForPicker: (CalendarDay?) -> Unit = { date ->
			dataBindingViewModel.selectedDate.set(date)
			binding.tvDatePicker.requestLayout()
		}

		// A second subscription to the same date stream, so the calendar and the picker text
		// update independently.
		viewModel.getSelectedDate()
				.subscribe(onDateChangedForPicker)
				.addTo(disposables)

		val onCinemaNamesChanged: (String?) -> Unit = { names ->
			dataBindingViewModel.selectedCinemaNames.set(names)
			binding.selectedCinemas.requestLayout()
		}

		viewModel.getSelectedCinemaNames()
				.subscribe(onCinemaNamesChanged)
				.addTo(disposables)

		val onDateTitleChanged: (String?) -> Unit = { dataBindingViewModel.selectedDateTitle.set(it) }

		viewModel.getSelectedDateTitle()
				.subscribe(onDateTitleChanged)
				.addTo(disposables)

		// Unboxes the nullable flag into the ObservableBoolean.
		val onSwipeRefreshChanged: (Boolean?) -> Unit = { dataBindingViewModel.swipeLayoutRefreshing.set(it!!) }

		viewModel.getRefreshing()
				.subscribe(onSwipeRefreshChanged)
				.addTo(disposables)

		// Null queries are dropped, so only real text reaches the view model.
		val onSearchTextChanged: (String?) -> Unit = { query ->
			query?.let { viewModel.searchTextEntered(it) }
		}

		searchManager.queryChangedEvent
				.toRx()
				.subscribe(onSearchTextChanged)
				.addTo(disposables)

		val onErrorTriggered: (Throwable) -> Unit = { ex -> Timber.d(ex) }

		val onUpdateDisplayedList: (List<FilmListDataModel>) -> Unit = { films ->
			binding.containerFilmList.list.post { adapter.setItems(films, null, null) }
		}

		viewModel.getFilms()
				.subscribeBy(onError = onErrorTriggered, onNext = onUpdateDisplayedList)
				.addTo(disposables)

		// combineLatest first emits once all three streams have emitted, then emits on any change.
		// The full-screen loader is suppressed while the swipe spinner shows, so isLoading=true
		// with swipe refreshing gives showLoading=false.
		Observables.combineLatest(viewModel.isEmpty, viewModel.getMessages(), viewModel.isLoading) { isEmpty, messages, isLoading ->
			val showLoading = isLoading && !dataBindingViewModel.swipeLayoutRefreshing.get()
			// The list stays visible when films are empty but in-app messages exist, because
			// messages are shown as list items. With isEmpty=true, one message and not loading,
			// the list is visible and the empty view is hidden.
			dataBindingViewModel.listIsVisible.set((!isEmpty || messages.isNotEmpty()) && !showLoading)
			dataBindingViewModel.emptyViewVisible.set(isEmpty && messages.isEmpty() && !showLoading)
			dataBindingViewModel.loadingViewVisible.set(showLoading)
		}
				.subscribe {}
				.addTo(disposables)

		// Each message is paired with its position in the emitted list.
		viewModel.getMessages().subscribe { messages ->
			val mappedMessages = messages.mapIndexed { index, message -> WithInAppMessageListAdapter.MessageConfiguration(message, index) }
			adapter.setInAppMessages(mappedMessages)
		}.addTo(disposables)

		adapter.dismissMessageListener = object : WithInAppMessageListAdapter.OnMessageDismissedListener {
			// Dismissing a message in the list is forwarded to the view model, which decides the
			// new message list.
			override fun onMessageDismissed(message: InAppMessage) = viewModel.inAppMessageCloseButtonSelected(message)
		}

		// Forces an initial measure after the bindings are set.
		binding.tvDatePicker.requestLayout()
		binding.selectedCinemas.requestLayout()

		return binding.root
	}

	private fun createFilmListAdapter() = FilmListAdapter(this, false)

	override fun onDestroyView() {
		super.onDestroyView()
		// Drops every subscription to views that no longer exist; init is not repeated, so the
		// view model and adapter are kept.
		disposables.clear()
	}

	override fun onItemClicked(filmListItem: FilmListDataModel) {
		// The list item is passed on unchanged; this fragment takes no further action.
		viewModel.filmSelected(filmListItem)
	}

	override fun onStart() {
		super.onStart()

		// Runs on every start, including when coming back from the cinema picker.
		dataBindingViewModel.refreshCalendarDateRange()
	}

	override fun setUserVisibleHint(isVisibleToUser: Boolean) {
		super.setUserVisibleHint(isVisibleToUser)

		// The isAdded check skips this before the fragment is attached. When the fragment becomes
		// hidden, the calendar is closed, so it is not left open for later.
		if (!isVisibleToUser && isAdded) {
			dataBindingViewModel.calendarOpened.set(false)
		}
	}
}
