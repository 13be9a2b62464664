/*
 * Builds the tab list for a concession selection pager from several services and publishes it to
 * the UI through Rx subjects. loadDealsAndConcessions clears a shared mutable cache, then runs
 * suggested deals, discount availability, concession tabs and "for you" items in that order, with
 * each step editing tabItemsCache. A copy of the cache is emitted on tabItems only when the whole
 * chain completes. loadDeals reruns just the suggested-deals step against the existing cache.
 * Failures go both to errorEvent and to the error presenter, and all subscriptions are released in
 * onCleared.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.selection

import androidx.lifecycle.ViewModel
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.ConcessionsService
import nz.co.garlerex.android.movie.abc.appservice.IBusinessCalendar
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoginMode
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionTab
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionTabItem
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionTabItemMapper
import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions
import nz.co.garlerex.android.movie.abc.feature.concessions.TabItemBase
import nz.co.garlerex.android.movie.abc.feature.deals.data.DealService
import nz.co.garlerex.android.movie.abc.feature.deals.selection.DealTabItem
import nz.co.garlerex.android.movie.abc.feature.foryouconcessions.ForYouConcessionItem
import nz.co.garlerex.android.movie.abc.feature.foryouconcessions.ForYouConcessionsService
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepository
import nz.co.garlerex.android.movie.abc.feature.order.OrderSuggestedDeal
import nz.co.garlerex.android.movie.abc.feature.sessions.models.BusinessDateComponent
import nz.co.garlerex.android.movie.abc.feature.sessions.models.BusinessTimeComponent
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsRepository
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionManager
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter
import nz.co.garlerex.android.movie.abc.utils.mergeWith
import nz.co.garlerex.android.movie.abc.utils.orFalse
import nz.co.garlerex.android.movie.mobileApi.models.ResponseError
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.internal.operators.completable.CompletableDefer
import io.reactivex.internal.operators.completable.CompletableEmpty
import io.reactivex.internal.operators.single.SingleFlatMapCompletable
import io.reactivex.internal.operators.completable.CompletableFromSingle
import io.reactivex.internal.operators.completable.CompletableOnErrorComplete
import io.reactivex.internal.operators.completable.CompletableResumeNext
import io.reactivex.disposables.CompositeDisposable
import org.joda.time.DateTime
import timber.log.Timber
import io.reactivex.subjects.PublishSubject
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import io.reactivex.rxkotlin.subscribeBy

class ConcessionPagerViewModelImpl @Inject constructor(
    private val orderState: OrderState,
    private val userSessionProvider: UserSessionProvider,
    private val concessionsService: ConcessionsService,
    private val stringResources: StringResources,
    private val dealService: DealService,
    private val errorPresenter: IErrorPresenter,
    private val forYouConcessionsService: ForYouConcessionsService,
    private val concessionTabItemMapper: ConcessionTabItemMapper,
    private val settingsRepository: SettingsRepository,
    private val loyaltyService: LoyaltyService,
    private val businessCalendar: IBusinessCalendar,
    private val loyaltyRepository: LoyaltyRepository
) : ViewModel(), ConcessionPagerViewModel {
    /**
     * Shared working list that every load step mutates in place. Index 0 holds a DealTabItem when
     * deals or for-you items exist, and concession tabs follow it in mapper order.
     */
    internal val tabItemsCache = ArrayList<TabItemBase<*>>()
    /**
     * JvmName gives the property getter its own JVM name, so it does not clash with the interface
     * override getTabItems() declared below. Being a BehaviorSubject, it replays the last list to
     * each new subscriber.
     */
    @get:JvmName("tabItemsSubject")
    val tabItems = BehaviorSubject.create<List<TabItemBase<*>>>()

    /**
     * PublishSubject, so only subscribers present at emission see an error. Besides load failures,
     * it carries UserSessionIdChangedError from the for-you step.
     */
    @get:JvmName("errorEventSubject")
    val errorEvent = PublishSubject.create<Throwable>()
    @get:JvmName("loadingSubject")
    val loading = BehaviorSubject.createDefault(false)

    override fun getTabItems(): Observable<List<TabItemBase<*>>> = tabItems

    override fun getErrorEvent(): Observable<Throwable> = errorEvent

    override fun getLoading(): Observable<Boolean> = loading
    private val disposables = CompositeDisposable()

    override fun loadDeals() {
        // Skips while a run is flagged as loading, and orFalse treats a missing value as false.
        // loadDeals never sets loading to true itself, so this only stops it from overlapping a
        // loadDealsAndConcessions run.
        if (loading.value.orFalse()) return

        val dealsSubscription =
            loadSuggestedDeals()
                .subscribeBy(
                    { error ->
                        loading.onNext(false)
                        errorEvent.onNext(error)
                        // A null or empty error message falls back to the generic network error
                        // string.
                        errorPresenter.showError(
                            error.message.takeIf { !it.isNullOrEmpty() }
                                ?: stringResources.getString(R.string.message_generic_network_error)
                        )
                    },
                    {
                        loading.onNext(false)
                        // A copy of the cache list is emitted, so later rebuilds do not change it.
                        tabItems.onNext(ArrayList(tabItemsCache))
                    }
                )

        // Held so that onCleared can cancel a request still in flight.
        disposables.add(dealsSubscription)
    }

    override fun loadDealsAndConcessions() {
        // Set unconditionally, with no guard against a run already in progress.
        loading.onNext(true)

        val dealsAndConcessionsSubscription =
            rebuildDisplayItemsFromDataProvider()
                .subscribeBy(
                    { error ->
                        loading.onNext(false)
                        errorEvent.onNext(error)
                        errorPresenter.showError(
                            error.message.takeIf { !it.isNullOrEmpty() }
                                ?: stringResources.getString(R.string.message_generic_network_error)
                        )
                    },
                    {
                        loading.onNext(false)
                        // Same copy-on-emit as in loadDeals, so subscribers never hold the live
                        // cache.
                        tabItems.onNext(ArrayList(tabItemsCache))
                    }
                )

        disposables.add(dealsAndConcessionsSubscription)
    }

    override fun onCleared() {
        super.onCleared()
        // After dispose, a disposable later added to the CompositeDisposable is disposed at once,
        // so loads started after clearing do not deliver.
        disposables.dispose()
    }

    override fun revertToPreviousSelections(previous: SelectedConcessions) {
        orderState.selectedConcessions.copy(previous)
    }

    private fun rebuildDisplayItemsFromDataProvider(): Completable {
        // The cache is emptied before the chain starts, so the deals step inserts at index 0 and
        // concession tabs are appended after it. The for-you step then adds, fills or removes
        // index 0. Session discounts are used when ticketingSessionId is non-empty, otherwise
        // cinema discounts. Unlike deals, errors from discounts and concession tabs end the chain.
        tabItemsCache.clear()

        // Errors from the suggested deals are shown and then swallowed so the rest can still load
        return CompletableOnErrorComplete(loadSuggestedDeals()) { error ->
                errorPresenter.showError(
                    error.message.takeIf { !it.isNullOrEmpty() }
                        ?: stringResources.getString(R.string.message_generic_network_error)
                )
                // Returning true makes onErrorComplete turn the error into completion, so the
                // andThen steps still run.
                true
            }
            .andThen(
                orderState.ticketingSessionId.takeIf { it.isNotEmpty() }?.let { loadDiscountsForSession(it) }
                    ?: loadDiscountsForCinema()
            )
            .andThen(loadConcessionTab())
            .andThen(loadForYouConcessions())
    }

    private fun loadSuggestedDeals(): Completable {
        // Deferred so the session checks and the fetch happen at subscription time, not when the
        // Completable is built.
        return CompletableDefer {
            // With no ticketing session, or for food and drink added to an existing booking, it
            // completes without touching the cache.
            if (orderState.ticketingSessionId.isEmpty() || orderState.isFoodAndDrinkFromExistingBooking) {
                CompletableEmpty.INSTANCE
            } else {
                SingleFlatMapCompletable(
                    dealService.fetchAndMergeUpdatedDealSuggestionsForCurrentOrder()
                ) { suggestedDeals: ArrayList<OrderSuggestedDeal> ->
                    if (suggestedDeals.isNotEmpty()) {
                        val dealsTabItem: DealTabItem = getDealsTab()
                        dealsTabItem.items = suggestedDeals
                        // When a deals tab already sits at index 0, its for-you items carry over
                        // to the new one, which then replaces it. For example, [DealTab(3 for-you
                        // items), ConcessionTab] becomes [DealTab(new deals, same 3 for-you
                        // items), ConcessionTab].
                        if (tabItemsCache.isNotEmpty() && tabItemsCache[0] is DealTabItem) {
                            val dealTabItem = tabItemsCache[0] as DealTabItem
                            dealsTabItem.forYouConcessionItems = dealTabItem.forYouConcessionItems
                            tabItemsCache.removeAt(0)
                        }
                        tabItemsCache.add(0, dealsTabItem)
                    }
                    CompletableEmpty.INSTANCE
                }
            }
        }
    }

    private fun loadForYouConcessions(): Completable {
        // Both values are captured when the chain is built, before any request runs. The success
        // and error handlers compare against them to detect a user session that changed while
        // loading.
        val isForceLogin = settingsRepository.getCurrentSettings()?.loginMode is LoginMode.Enforce
        val uid = userSessionProvider.getStoredUserSessionId()
        return CompletableDefer {
            CompletableFromSingle(
                SingleOnErrorReturn(
                    SingleDoOnSuccess(
                        forYouConcessionsService.getForYouConcessions()
                    ) { fykItems: List<ForYouConcessionItem> ->
                        if (uid != userSessionProvider.getStoredUserSessionId() && (!isForceLogin || loyaltyService.isMemberLoggedIn)) {
                            errorEvent.onNext(UserSessionIdChangedError)
                        } else {
                            if (fykItems.isEmpty()) {
                                // With no for-you items and no deals context, a leftover deals tab
                                // is removed. When a ticketing session exists, an empty for-you
                                // result leaves the deals tab untouched.
                                if (orderState.ticketingSessionId.isEmpty() || orderState.isFoodAndDrinkFromExistingBooking) {
                                    // Cache alert: make sure we remove deals if needed

                                    if (tabItemsCache.isNotEmpty() &&
                                        tabItemsCache[0] is DealTabItem
                                    ) {
                                        tabItemsCache.removeAt(0)
                                    }
                                }
                            } else {
                                // A deals tab is created at index 0 if none exists, so the cast
                                // below always succeeds.
                                if (tabItemsCache.isEmpty() ||
                                    tabItemsCache[0] !is DealTabItem
                                ) {
                                    tabItemsCache.add(0, getDealsTab())
                                }
                                val dealsTab = tabItemsCache[0] as DealTabItem

                                dealsTab.forYouConcessionItems = fykItems
                            }
                        }
                    },
                    { error: Throwable ->
                        Timber.d(error)
                        // && binds tighter than ||, so this reads (not forced login and
                        // authentication failed) or the session id changed.
                        if (!isForceLogin && error is UserSessionManager.AuthenticationFailedAfterAuthenticationError ||
                            uid != userSessionProvider.getStoredUserSessionId()
                        ) {
                            errorEvent.onNext(UserSessionIdChangedError)
                        }
                        // The error is swallowed. SingleOnErrorReturn sits outside
                        // SingleDoOnSuccess, so this empty list bypasses the success handler and
                        // leaves the cache untouched.
                        emptyList<ForYouConcessionItem>()
                    },
                    null
                )
            )
        }
    }

    /**
     * Returns a new, empty deals tab with only its title set. Callers fill in items or for-you
     * items themselves.
     */
    internal fun getDealsTab(): DealTabItem {
        val dealsTabItem = DealTabItem()
        dealsTabItem.title =
            stringResources.getString(R.string.for_you_concessions_tab_title)
        return dealsTabItem
    }

    private fun loadDiscountsForCinema(): Completable {
        return CompletableResumeNext(
            SingleFlatMapCompletable(
                concessionsService.getDiscountAvailabilityForCinema(orderState.cinemaId)
            ) { CompletableEmpty.INSTANCE }
        ) { exception ->
            if (exception is ResponseError && exception.statusCode == 404) {
                CompletableEmpty.INSTANCE
            } else {
                Completable.error(Throwable("Error in loadDiscount request"))
            }
        }
    }

    private fun loadDiscountsForSession(ticketingSessionId: String): Completable {
        // Same handling as loadDiscountsForCinema, but the request is scoped to the given
        // ticketing session.
        return CompletableResumeNext(
            SingleFlatMapCompletable(
                concessionsService.getDiscountAvailabilityForSession(orderState.cinemaId, ticketingSessionId)
            ) { CompletableEmpty.INSTANCE }
        ) { exception ->
            if (exception is ResponseError && exception.statusCode == 404) {
                CompletableEmpty.INSTANCE
            } else {
                Completable.error(Throwable("Error in loadDiscount request"))
            }
        }
    }

    private fun loadConcessionTab(): Completable {
        return SingleFlatMapCompletable(
            concessionsService.getConcessionTabsForCinema(orderState.cinemaId, true)
        ) { tabs: List<ConcessionTab> ->
            val items = concessionTabItemMapper.buildTabItems(tabs, orderState)
            // Concession tabs are appended after any deals tab. Selling limits are then built from
            // exactly these items.
            tabItemsCache.addAll(items)
            populateConcessionSellingLimits(items)

            CompletableEmpty.INSTANCE
        }
    }

    private fun populateConcessionSellingLimits(tabs: List<ConcessionTabItem>) {
        val quantityLimits = mutableMapOf<String, Int>()
        // Both maps are keyed by string and accumulate entries from every concession through
        // mergeWith.
        val itemsWithTimeRestrictions = mutableMapOf<String, String>()

        // All concessions are evaluated against the same date, time and day of week.
        val (date, time, dayOfWeek) = getDateForConcessionAvailability()
        val startOfBusinessDay = businessCalendar.startTimeOfBusinessDay()
        val concessions = tabs
            .flatMap { it.items.map { item -> item.concessionItem } }

        concessions.forEach { concession ->
            quantityLimits.mergeWith(
                concession.itemsWithSellingLimits(
                    date
                )
            )
            itemsWithTimeRestrictions.mergeWith(
                concession.itemsWithSellingTimeRestriction(
                    date,
                    dayOfWeek,
                    time,
                    startOfBusinessDay,
                    stringResources
                )
            )
        }

        // The collected limits are handed to the order's selected concessions.
        orderState.selectedConcessions.setInitialSellingLimits(
            quantityLimits,
            itemsWithTimeRestrictions
        )
    }

    private fun getDateForConcessionAvailability(): Triple<BusinessDateComponent, BusinessTimeComponent, Int> {
        // If there is no selected session, use the current business date/time instead.
        val dateTime = orderState.selectedSession?.showtime ?: DateTime.now()

        // The date and day of week come from the business calendar's business-day start for
        // dateTime, while the time component is taken from dateTime itself.
        val date = businessCalendar.startOfBusinessDateComponent(dateTime)
        val dayOfWeek = businessCalendar.startOfBusinessDay(dateTime).dayOfWeek
        return Triple(
            date,
            BusinessTimeComponent.fromDateTime(dateTime),
            dayOfWeek
        )
    }

    /**
     * A singleton, so subscribers can identify it by identity or with an is check.
     */
    object UserSessionIdChangedError : Throwable()
}
