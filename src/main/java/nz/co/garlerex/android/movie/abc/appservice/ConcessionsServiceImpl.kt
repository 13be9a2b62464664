/*
 * Loads concession menus and discount availability for a cinema and sends the user's concession
 * selections to the current order. Every read path wraps a ConcessionsRepository call so that a
 * VolleyError reaches callers as one generic localized message. The item lookups and the promise
 * variant build on getConcessionTabsForCinema, and the promise variant reuses promises cached in
 * PromiseManager. sendConcessions builds the request from OrderState at subscription and posts
 * started and finished notifications on the bus. It then updates the order state and its
 * concessions, and refreshes deal suggestions last. A subscription set up at construction clears
 * the concessions cache whenever the loyalty member id changes.
 */
package nz.co.garlerex.android.movie.abc.appservice

import com.android.volley.VolleyError
import com.google.inject.Inject
import nz.co.garlerex.android.framework.service.requests.AddConcessionsRequest
import nz.co.garlerex.android.framework.service.responses.AddConcessionsResponse
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateService
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionTab
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionUtils
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionsRepository
import nz.co.garlerex.android.movie.abc.feature.concessions.PurchasableConcession
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection
import nz.co.garlerex.android.movie.abc.feature.deals.data.DealRepository
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepository
import nz.co.garlerex.android.movie.abc.feature.order.toDomain
import nz.co.garlerex.android.movie.abc.service.tasks.RequestFactory
import nz.co.garlerex.android.movie.abc.service.tasks.TaskState
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.SetConcessionsForOrderNotification
import nz.co.garlerex.android.movie.abc.statemachine.Progress
import nz.co.garlerex.android.movie.abc.utils.orFalse
import nz.co.garlerex.android.movie.mobileApi.models.DiscountAvailabilityItem
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode
import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject
import unnamed.AddToOrderModel
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.Completable
import io.reactivex.internal.operators.single.SingleFlatMapCompletable
import io.reactivex.internal.operators.completable.CompletableFromSingle
import io.reactivex.internal.operators.observable.ObservableDistinctUntilChanged
import io.reactivex.internal.operators.completable.CompletableEmpty
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.single.SingleDoFinally
import io.reactivex.internal.operators.single.SingleFlatMap
import unnamed.InSeatOrderDeliveryInfo
import org.joda.time.DateTime
import timber.log.Timber
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleResumeNext
import io.reactivex.Single
import android.text.TextUtils
import io.reactivex.internal.operators.single.SingleDoOnSubscribe
import io.reactivex.rxkotlin.subscribeBy

/**
 * Holds no mutable fields of its own, so every request and cache key reads OrderState, the loyalty
 * data and the session providers at the moment it is built.
 */
class ConcessionsServiceImpl @Inject constructor(
        private val bus: BusInterface,
        private val orderState: OrderState,
        private val orderStateService: IOrderStateService,
        private val concessionsRepository: ConcessionsRepository,
        private val promiseManager: PromiseManager,
        private val userSessionProvider: UserSessionProvider,
        private val connectivitySettings: ConnectivitySettings,
        private val stringResources: StringResources,
        private val loyaltyRepository: LoyaltyRepository,
        private val dealRepository: DealRepository) : ConcessionsService {

    /**
     * A null member maps to the empty string, so logging out from a member counts as a change but
     * repeated logged-out emissions do not; the first emission also passes the filter and clears
     * the cache.
     */
    init {
        bus.register(this)

        // Clears the concessions cache whenever the loyalty member id changes;
        // the completion callback stays at its default
        ObservableDistinctUntilChanged(loyaltyRepository.loyaltyDataObservable,
                        { loyaltyData: LoyaltyRepository.LoyaltyData -> loyaltyData.loyaltyMember?.memberId ?: "" },
                        ObjectHelper.equalsPredicate()).subscribeBy(
                onError = { throwable: Throwable -> Timber.d(throwable) },
                onNext = { _: LoyaltyRepository.LoyaltyData -> clearCache() })
    }

    companion object {
        /**
         * Identifies this task in the TaskState values carried by
         * SetConcessionsForOrderNotification.
         */
        const val POST_CONCESSIONS_TAG = "POST_CONCESSIONS_TAG"
    }

    private fun clearCache() {
        concessionsRepository.clearCache()
    }

    /**
     * Runs inside SingleFromCallable in sendConcessions, so the order id, cinema, selections and
     * comment are read when the returned Completable is subscribed, not when it is created.
     */
    private fun createAddConcessionsRequest(): AddConcessionsRequest {
        val request = RequestFactory.create(AddConcessionsRequest::class.java, connectivitySettings) as AddConcessionsRequest
        request.UserSessionId = userSessionProvider.getOrderId()
        request.CinemaId = orderState.getCinemaId()
        request.Concessions = concessionAdditions
        request.ReturnOrder = true
        request.SessionId = orderState.getTicketingSessionId()

        // An empty ticketing session id is sent as null rather than as an empty string.
        if (TextUtils.isEmpty(request.SessionId)) {
            request.SessionId = null
        }

        val orderComment = orderState.getOrderComment()
        // Delivery info is attached only when there is a non-empty comment; otherwise the field
        // keeps whatever RequestFactory set.
        if (!TextUtils.isEmpty(orderComment)) {
            request.InSeatOrderDeliveryInfo = InSeatOrderDeliveryInfo().apply {
                this.Comment = orderComment
            }
        }
        // The request carries the complete current selection from concessionAdditions and asks for
        // existing concessions to be replaced, so it is not a delta.
        request.ReplaceExistingConcessions = true
        // Unlike SessionId, a missing linked booking id is sent as an empty string rather than
        // null.
        request.LinkedBookingId = orderState.getLinkedBookingId() ?: ""
        return request
    }

    /**
     * Always asks for computed availability; if no item has the given id, first throws
     * NoSuchElementException inside the mapper, and the Single fails with that error.
     */
    override fun getConcessionItemById(cinemaId: String, itemId: String): Single<PurchasableConcession> {
        return SingleMap(getConcessionTabsForCinema(cinemaId, true),
                { concessionTabList: List<ConcessionTab> ->
                    ConcessionUtils.mapPurchasableConcessionList(concessionTabList).first { it.id == itemId }
                })
    }

    override fun getConcessionItemsForCinema(cinemaId: String, computeAvailableConcessions: Boolean): Single<List<PurchasableConcession>> {
        return SingleMap(getConcessionTabsForCinema(cinemaId, computeAvailableConcessions),
                { it: List<ConcessionTab> -> ConcessionUtils.mapPurchasableConcessionList(it) })

    }

    /**
     * Non-Volley errors pass through unchanged; a VolleyError is replaced by a plain Throwable
     * holding the generic message, without the original as its cause.
     */
    override fun getConcessionTabsForCinema(cinemaId: String, computeAvailableConcessions: Boolean): Single<List<ConcessionTab>> {
        return SingleResumeNext(concessionsRepository.getConcessionTabsForCinema(cinemaId, computeAvailableConcessions, getUserSessionId(), orderState.getCurrentCinemaOperator()),
                { throwable: Throwable ->
                    val castedError = throwable as? VolleyError
                    if (castedError == null) {
                        Single.error(throwable)
                    } else Single.error(Throwable(getErrorMessage(getSuccessState(castedError))))
                })
    }

    /**
     * The cache key joins the arguments as text, for example cinema "12", a logged-out user and
     * client id "c" with the flag true give "ConcessionTabsForCinema12nullctrue", because a null
     * session id prints as "null".
     */
    override fun getConcessionTabsForCinemaPromise(cinemaId: String, computeAvailableConcepts: Boolean): Promise<List<ConcessionTab>, String, Progress> {
        val promiseString = "ConcessionTabsForCinema" + cinemaId + getUserSessionId() + connectivitySettings.getClientId() + computeAvailableConcepts
        if (promiseManager.contains(promiseString)) {
            return promiseManager.get(promiseString)
        }

        // The fetch starts here before the promise is stored, and this method never removes the
        // entry, so a rejected promise is also returned to later callers with the same key.
        val deferred = DeferredObject<List<ConcessionTab>, String, Progress>()

        // Positional arguments are onError then onSuccess; for translated Volley failures the
        // rejection text is the generic message.
        getConcessionTabsForCinema(cinemaId, computeAvailableConcepts).subscribeBy(
                { throwable: Throwable -> deferred.reject(throwable.localizedMessage) },
                { concessionList: List<ConcessionTab> -> deferred.resolve(concessionList) })

        promiseManager.add(promiseString, deferred.promise())
        return deferred.promise()
    }

    /**
     * Same error translation as getConcessionTabsForCinema, with no user session or operator
     * passed to the repository.
     */
    override fun getDiscountAvailabilityForCinema(cinemaId: String): Single<List<DiscountAvailabilityItem>> {
        return SingleResumeNext(concessionsRepository.getDiscountAvailabilityForCinema(cinemaId),
                { throwable: Throwable ->
                    val castedError = throwable as? VolleyError
                    if (castedError == null) {
                        Single.error(throwable)
                    } else Single.error(Throwable(getErrorMessage(getSuccessState(castedError))))
                })
    }

    /**
     * Same error translation, but for a caller-supplied session id instead of the logged-in
     * user's.
     */
    override fun getDiscountAvailabilityForSession(cinemaId: String, userSessionId: String): Single<List<DiscountAvailabilityItem>> {
        return SingleResumeNext(concessionsRepository.getDiscountAvailabilityForSession(cinemaId, userSessionId),
                { throwable: Throwable ->
                    val castedError = throwable as? VolleyError
                    if (castedError == null) {
                        Single.error(throwable)
                    } else Single.error(Throwable(getErrorMessage(getSuccessState(castedError))))
                })
    }

    /**
     * Recomputed on each read: each selection expands to its own add-to-order models for the
     * current delivery mode, so two selections giving 2 and 1 models produce an array of 3.
     */
    private val concessionAdditions: Array<AddToOrderModel>
        get() {
            val selections: List<Selection> = orderState.getSelectedConcessions().getSelections()
            val models: MutableList<AddToOrderModel> = ArrayList()
            for (selection in selections) {
                models += selection.getAddToOrderModels(orderState.getConcessionDeliveryMode())
            }
            return models.toTypedArray()
        }

    /**
     * Steps run in order: build the request, send it, update the order state and concessions, then
     * fetch deal suggestions; an error at any step skips the rest.
     */
    override fun sendConcessions(updateOrderState: Boolean): Completable {
        // The request is built lazily on subscription
        val requestSingle = SingleFromCallable { createAddConcessionsRequest() }
        val responseSingle = SingleFlatMap(requestSingle,
                { request: AddConcessionsRequest -> concessionsRepository.sendConcessions(request) })
        // Started is posted when the chain is subscribed, before the request is built or sent.
        val startedSingle = SingleDoOnSubscribe(responseSingle, {
            val taskState = TaskState(POST_CONCESSIONS_TAG, TaskSuccessState.Started, DateTime.now().millis)
            bus.post(SetConcessionsForOrderNotification(taskState))
        })
        // Finished is posted after success, error or disposal, so listeners see it even when the
        // response is rejected below.
        val finishedSingle = SingleDoFinally(startedSingle, {
            bus.post(SetConcessionsForOrderNotification(TaskState(POST_CONCESSIONS_TAG, TaskSuccessState.Finished, DateTime.now().millis)))
        })
        // A non-OK result fails with a selling-limit error when one can be derived from the
        // response, else with the generic order error; with updateOrderState false, only the
        // concessions are updated from the returned order.
        val orderUpdate: Completable = SingleFlatMapCompletable(finishedSingle,
                { response: AddConcessionsResponse ->
                    if (response.result != ResultCode.OK) Completable.error(ConcessionsSellingLimitError.fromApiResponse(response) ?: Throwable(stringResources.getString(R.string.general_order_operation_error)))
                    else (if (updateOrderState) orderStateService.updateOrderState(response.Order!!.toDomain()) else CompletableEmpty.INSTANCE)
                            .andThen(orderStateService.updateConcessionsFromOrderState(response.Order))
                })
        // Deal suggestions are fetched only after the order update completes, and their result
        // value is discarded.
        return orderUpdate.andThen(CompletableFromSingle(dealRepository.fetchAndMergeUpdatedDealSuggestions(orderState)))
    }

    /**
     * Returns the same resource string whatever state is passed in.
     */
    fun getErrorMessage(taskSuccessState: TaskSuccessState): String {
        return stringResources.getString(R.string.list_empty_problem_contact_cinema)
    }

    private fun getSuccessState(error: VolleyError): TaskSuccessState {
        return TaskSuccessState.from(error)
    }

    /**
     * Returns the stored user session id only when loyalty data exists and reports a login; before
     * any loyalty value arrives, or when logged out, it returns null.
     */
    private fun getUserSessionId(): String? {
        val loyaltyData = loyaltyRepository.loyaltyDataObservable.value

        return if (loyaltyData?.loggedIn.orFalse()) {
            userSessionProvider.getStoredUserSessionId()
        } else null
    }
}
