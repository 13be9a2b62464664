/*
 * Supplies the ticket types for a cinema session, either from the Room ticketTypes table or from
 * one of two backend calls, and keeps the latest result per session in memory.
 * getAvailableTicketsSingle is the entry point: backend results go through
 * getTicketListFromBackend, which picks the mobile API or the legacy REST call by the
 * BOOKING_FEE_OVERRIDE feature and splits discounted tickets into separate options. Both paths
 * then apply the booking fee rule in processBookingFeeOverride. Every successful load is merged
 * into the per-session map by putTicketsForSession and pushed to subscribers through a
 * BehaviorSubject. The mobile API path also writes tickets and discounts back to local storage in
 * the background, without making the caller wait.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist

import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import com.google.inject.Inject
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import nz.co.garlerex.android.framework.service.responses.GetTicketsForSessionResponse
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage
import nz.co.garlerex.android.movie.abc.feature.featuremanager.FeatureManager
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionManager
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionToken
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.sendWithRetry
import nz.co.garlerex.android.movie.abc.service.ServerError
import nz.co.garlerex.android.movie.abc.service.restdata.IRestDataApi
import nz.co.garlerex.android.movie.abc.utils.orFalse
import nz.co.garlerex.android.movie.abc.utils.orZero
import nz.co.garlerex.android.movie.mobileApi.models.ExtendedResultCode
import nz.co.garlerex.android.movie.mobileApi.models.GetTicketsRequest
import nz.co.garlerex.android.movie.mobileApi.service.MobileApi
import io.reactivex.subjects.BehaviorSubject
import unnamed.DiscountStorage
import unnamed.DiscountStorageModel
import timber.log.Timber
import unnamed.TicketMapper
import unnamed.TicketTypeStorage
import unnamed.TicketTypeStorageModel

/**
 * Holds mutable per-session state in plain HashMaps, so the merge in putTicketsForSession runs on
 * whatever thread the Single delivers success on.
 */
class TicketTypeRepositoryImpl @Inject constructor(
    private val userSessionProvider: UserSessionProvider,
    private val connectivitySettings: ConnectivitySettings,
    private val featureManager: FeatureManager,
    private val restDataApi: IRestDataApi,
    private val mobileApi: MobileApi,
    private val ticketTypeStorage: TicketTypeStorage,
    private val loyaltyMemberStorage: LoyaltyMemberStorage,
    private val userSessionManager: UserSessionManager,
    private val paymentSettings: PaymentSettings,
    private val discountStorage: DiscountStorage
) : TicketTypeRepository {

    /**
     * Keyed by sessionId; each list is merged in place by putTicketsForSession rather than
     * replaced wholesale.
     */
    private var mTickets = HashMap<String, MutableList<TicketType>>()
    /**
     * Keyed by uniqueTicketTypeId; the first ticket seen for an id is kept and later ones with the
     * same id are ignored.
     */
    private var mTicketTypes = HashMap<String /*uniqueTicketTypeId*/, TicketType>()
    /**
     * Replays the most recent list to new subscribers; it holds whichever session was merged last,
     * not a list per session.
     */
    private val availableTickets = BehaviorSubject.create<List<TicketType>>()

    override fun getAvailableTickets(): BehaviorSubject<List<TicketType>> {
        return availableTickets
    }

    /**
     * Swaps in new empty maps, but the subject keeps its last emitted list and the database rows
     * are untouched.
     */
    override fun clear() {
        mTickets = HashMap()
        mTicketTypes = HashMap()
    }

    override fun getAvailableTicketsSingle(
        sessionId: String,
        cinemaId: String,
        forceFreshData: Boolean,
        maxTicketsAllowed: Int,
        isLoggedIn: Boolean
    ): Single<List<TicketType>> {
        // A forced refresh skips the database entirely and always calls the backend.
        return if (forceFreshData) {
            getTicketListFromBackend(
                sessionId = sessionId,
                cinemaId = cinemaId,
                maxTicketsAllowed = maxTicketsAllowed,
                isLoggedIn = isLoggedIn
            )
                .doOnSuccess { putTicketsForSession(sessionId, it) }
                .map { it.toList() }
        } else {
            // Room bind indexes are 1-based, so argIndex 1 binds sessionId and 2 binds cinemaId,
            // matching the two placeholders in order.
            val query = RoomSQLiteQuery.acquire("SELECT * FROM ticketTypes WHERE sessionId=? AND cinemaId=?", 2)
            var argIndex = 1
            query.bindString(argIndex++, sessionId)
            query.bindString(argIndex, cinemaId)
            // The query runs only on subscription, on the io scheduler set just below.
            RxRoom.createSingle {
                ticketTypeStorage.dao.query(query)
            }
                .subscribeOn(Schedulers.io())
                .map(TicketMapper(ticketTypeStorage))
                .flatMap { ticketList ->
                    if (ticketList.isNotEmpty()) {
                        // There are tickets in the local database
                        Single.zip(
                            Single.just(ticketList.map { fromStorageModelToDomainTicketType(it) }),
                            featureManager.getFeature(FeatureManager.FeatureType.BOOKING_FEE_OVERRIDE),
                            processBookingFeeOverride()
                        )
                    } else {
                        // An empty table for this session and cinema falls back to the backend.
                        // Cached rows take the branch above, which only converts them and applies
                        // the booking fee rule; they are not split by discount.
                        getTicketListFromBackend(
                            sessionId = sessionId,
                            cinemaId = cinemaId,
                            maxTicketsAllowed = maxTicketsAllowed,
                            isLoggedIn = isLoggedIn
                        )
                    }
                }
                .onErrorResumeNext { getTicketListFromBackend(sessionId, cinemaId, maxTicketsAllowed, isLoggedIn) }
                .doOnSuccess { putTicketsForSession(sessionId, it) }
                .map { it.toList() }
        }
    }

    /**
     * Looks only at the in-memory map, so it returns null until tickets for that session have been
     * loaded by putTicketsForSession.
     */
    override fun getTicketType(
        sessionId: String,
        ticketTypeCode: String,
        areaCategoryCode: String?,
        areaNumber: String?
    ): TicketType? {
        return mTickets[sessionId]?.find { it.isTicketTypeSame(ticketTypeCode, areaCategoryCode, areaNumber) }
    }

    override fun putTicketsForSession(sessionId: String, newTicketTypes: List<TicketType>) {
        // Every incoming ticket is re-stamped with the given sessionId before merging.
        val newTickets = newTicketTypes.map { it.copy(sessionId = sessionId) }
        val updatedTicketList = mTickets[sessionId] ?: mutableListOf()
        for (new in newTickets) {
            // A ticket matching an existing entry by isTicketTypeSame replaces it and moves to the
            // end. Example: existing [A, B] merged with [B', C] gives [A, B', C].
            val existingTicket = updatedTicketList.firstOrNull { it.isTicketTypeSame(new) }
            if (existingTicket == null) {
                updatedTicketList.add(new)
            } else {
                updatedTicketList.remove(existingTicket)
                updatedTicketList.add(new)
            }
        }
        mTickets[sessionId] = updatedTicketList

        for (t in newTickets) {
            if (!mTicketTypes.containsKey(t.uniqueTicketTypeId)) {
                mTicketTypes[t.uniqueTicketTypeId] = t
            }
        }

        // The entry was assigned just above, so the lookup is non-null; subscribers receive the
        // full merged list for this session.
        broadcastTickets(mTickets[sessionId]!!)
    }

    private fun broadcastTickets(tickets: List<TicketType>) {
        getAvailableTickets().onNext(tickets)
    }

    private fun getTicketListFromBackend(
        sessionId: String,
        cinemaId: String,
        maxTicketsAllowed: Int,
        isLoggedIn: Boolean
    ): Single<List<TicketType>> {
        // The feature flag decides which backend to call; the same flag is fetched again below for
        // the fee step.
        val apiFetch = featureManager.getFeature(FeatureManager.FeatureType.BOOKING_FEE_OVERRIDE).flatMap { available ->
            if (available) {
                getTicketListFromMobileApi(sessionId, cinemaId)
            } else {
                getTicketListFromLegacyConnect(sessionId, cinemaId)
            }
        }.map { ticketTypeList: List<TicketType> ->
            val updatedTicketTypes = mutableListOf<TicketType>()
            // Each ticket may expand into several entries, one per applicable discount, so the
            // result can be longer than the response.
            ticketTypeList.forEach {
                updatedTicketTypes.addAll(createTicketCopiesWithDiscounts(it, maxTicketsAllowed, isLoggedIn))
            }
            updatedTicketTypes
        }
        // Zips the expanded list with the flag so processBookingFeeOverride can decide whether to
        // stamp the configured fee.
        return Single.zip(
            apiFetch,
            featureManager.getFeature(FeatureManager.FeatureType.BOOKING_FEE_OVERRIDE),
            processBookingFeeOverride()
        )
    }

    /**
     * Leaves tickets unchanged when the override feature is on or the configured fee is zero or
     * negative. Example: feature off and serviceFeeInCents 150, so every ticket gets
     * bookingFeeOverride 150.
     */
    private fun processBookingFeeOverride() =
        BiFunction<List<TicketType>, Boolean, List<TicketType>> { ticketTypeList, bookingFeeOverrideAvailable ->
            ticketTypeList.map { ticketType ->
                if (bookingFeeOverrideAvailable || paymentSettings.serviceFeeInCents <= 0) {
                    ticketType
                } else {
                    ticketType.copy(bookingFeeOverride = paymentSettings.serviceFeeInCents)
                }
            }
        }

    /**
     * Turns one ticket into its selectable options: one copy per usable discount, plus the plain
     * ticket unless an unlimited discount applies.
     */
    private fun createTicketCopiesWithDiscounts(
        ticketType: TicketType,
        maxTicketsAllowed: Int,
        isLoggedIn: Boolean
    ): List<TicketType> {
        val discountsAvailable = ticketType.discountsAvailable

        // A null or empty discount list yields just the original ticket.
        if (discountsAvailable.isNullOrEmpty()) return listOf(ticketType)

        val newTicketTypes = ArrayList<TicketType>()

        // A non-empty loyaltyRecognitionId short-circuits: one copy with discounts cleared and the
        // saving taken from loyaltyPriceCalculation.
        val isThirdPartyMemberTicket = !ticketType.loyaltyRecognitionId.isNullOrEmpty()
        if (isThirdPartyMemberTicket) {
            newTicketTypes.add(
                ticketType.copy(
                    discountsAvailable = null,
                    amountSavedInCents = ticketType.loyaltyPriceCalculation?.amountSavedInCents
                )
            )
            return newTicketTypes
        }

        var hasUnlimitedTicket = false
        // Discounts that would produce a copy already in the list, by isTicketTypeSame, are
        // skipped, so duplicate discounts yield one option.
        discountsAvailable.filter { discount ->
            canApplyDiscountToTicket(ticketType, discount, isLoggedIn)
        }.forEach { discount ->
            if (newTicketTypes.none {
                    it.isTicketTypeSame(ticketType.copy(appliedDiscount = discount))
                }) {
                newTicketTypes.add(
                    ticketType.copy(
                        appliedDiscount = discount,
                        amountSavedInCents = discount.priceCalculation?.amountSavedInCents
                    )
                )
                // Once any added discount is unlimited for maxTicketsAllowed, the flag stays true
                // for the rest of the loop.
                if (!hasUnlimitedTicket) {
                    hasUnlimitedTicket = discount.isUnlimitedDiscount(maxTicketsAllowed)
                }
            }
        }

        // Keep the undiscounted option unless an unlimited discount applies
        if (!hasUnlimitedTicket) {
            // Example: a 1500-cent ticket with usable discounts at 1000 and 1200, neither
            // unlimited, gives [1000 copy, 1200 copy, plain ticket].
            newTicketTypes.add(ticketType)
        }
        return newTicketTypes
    }

    private fun getTicketListFromMobileApi(sessionId: String, cinemaId: String): Single<List<TicketType>> {
        return userSessionManager.sendWithRetry { token: UserSessionToken ->
            val request = GetTicketsRequest(
                cinemaId = cinemaId,
                sessionId = sessionId,
                userSessionId = token.userSessionId,
                returnDiscountInfo = true,
                salesChannelFilter = connectivitySettings.clientClass,
                includeProductCodeForVouchers = true
            )
            // The lambda receives a session token and builds the request from it; retries are
            // governed by sendWithRetry.
            mobileApi.getTicketsForSession(request) as Single<nz.co.garlerex.android.movie.mobileApi.models.GetTicketsForSessionResponse>
        }.map { response: nz.co.garlerex.android.movie.mobileApi.models.GetTicketsForSessionResponse ->
            if (response.responseCode != ExtendedResultCode.OK) {
                response.errorDescription?.let { Timber.e(it) }
                // A non-OK code fails the Single with ServerError; on the cached path this lands
                // in the onErrorResumeNext fallback.
                throw ServerError(response.responseCode.value, response.errorDescription)
            }

            val ticketStorage = mutableListOf<TicketTypeStorageModel>()
            // Storage models and domain tickets are collected separately, so a ticket that maps to
            // only one of them makes the two lists differ.
            val tickets = response.tickets!!.mapNotNull { ticket ->
                ticket.mapToModel(sessionId)?.let {
                    ticketStorage.add(it)
                }
                ticket.mapToDomain(sessionId, getDefaultBalanceTypeId())
            }
            // displayOrder is each item's position in its own list; mapIndexed is used only for
            // its side effect.
            ticketStorage.forEachIndexed { index, t -> t.displayOrder = index }
            tickets.mapIndexed { index, ticket -> ticket.displayOrder = index }
            // Save the tickets in the background
            Completable.fromCallable {
                ticketTypeStorage.insert(ticketStorage)
            }
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = {
                        Timber.e(it)
                    },
                    onComplete = {}
                )

            // Persist discounts
            tickets.forEach { ticket ->
                ticket.discountsAvailable?.let { discounts ->
                    val discountModel = discounts.map {
                        // Each discount is stored against the code of the ticket it came with.
                        convertDiscountFromDomainModelToStorageModel(it, ticket.ticketTypeCode)
                    }
                    Completable.fromCallable {
                        discountStorage.insert(discountModel)
                    }
                        .subscribeOn(Schedulers.io())
                        .subscribeBy(
                            onError = {
                                Timber.e(it)
                            }
                        )
                }
            }

            tickets
        }
    }

    /**
     * Applies a discount only if it is cheaper than the ticket, is allowed for the login state and
     * has a non-zero maxAvailable. Example: a 1500-cent ticket with a 1500-cent discount is
     * rejected.
     */
    private fun canApplyDiscountToTicket(ticketType: TicketType, discount: ItemDiscount, isLoggedIn: Boolean): Boolean {
        if (discount.priceToUseInCents >= ticketType.priceInCents) return false
        if (!isLoggedIn && discount.isLoyaltyOnly) return false
        if (discount.maxAvailable.orZero() == 0) return false
        // For discounts that cost points, zero-priced recognition-only tickets with a recognition
        // id are rejected, and so is any discount whose balance type is not the default.
        if (discount.loyaltyPointsCost > 0) {
            val isLoyaltyRecognitionTicket =
                discount.priceToUseInCents == 0
                    && ticketType.isAvailableAsLoyaltyRecognitionOnly
                    && ticketType.loyaltyRecognitionId.orEmpty().isNotEmpty()
            if (isLoyaltyRecognitionTicket) return false

            if (!discount.isDefaultBalanceType) return false
        }
        return true
    }

    private fun convertDiscountFromDomainModelToStorageModel(
        discount: ItemDiscount,
        ticketCode: String?
    ): DiscountStorageModel {
        return DiscountStorageModel(
            code = discount.code,
            description = discount.description,
            priceToUseInCents = discount.priceToUseInCents,
            loyaltyPointsCost = discount.loyaltyPointsCost,
            isLoyaltyOnly = discount.isLoyaltyOnly,
            maxAvailable = discount.maxAvailable,
            ticketCode = ticketCode
        )
    }

    private fun isDefaultLoyaltyBalanceType(loyaltyBalanceTypeId: String?): Boolean {
        // Returns false when there is no member, no matching balance, or no isDefault value.
        return loyaltyMemberStorage.loyaltyMember?.findBalance(loyaltyBalanceTypeId)?.isDefault.orFalse()
    }

    /**
     * typeId of the member's first default balance, or null when there is no member or no default.
     */
    private fun getDefaultBalanceTypeId() =
        loyaltyMemberStorage.loyaltyMember?.balanceList?.find { it.isDefault }?.typeId

    private fun getTicketListFromLegacyConnect(sessionId: String, cinemaId: String): Single<List<TicketType>> {
        // The legacy call uses the order id, or an empty string, as the session id, and does not
        // ask for voucher product codes.
        val request = GetTicketsRequest(
            cinemaId = cinemaId,
            sessionId = sessionId,
            userSessionId = userSessionProvider.orderId.orEmpty(),
            returnDiscountInfo = true,
            salesChannelFilter = connectivitySettings.clientClass
        )
        return (restDataApi.getTicketsForSession(request) as Single<GetTicketsForSessionResponse>)
            .map { response: GetTicketsForSessionResponse ->
                if (response.ResponseCode != ExtendedResultCode.OK) {
                    response.ErrorDescription?.let { Timber.e(it) }
                    throw ServerError(response.ResponseCode.value, response.ErrorDescription)
                }

                val ticketsList = response.Tickets.mapNotNull {
                    // Each ticket learns whether its balance type is the member's default; tickets
                    // that map to null are dropped.
                    it.mapToDomain(isDefaultLoyaltyBalanceType(it.LoyaltyBalanceTypeId))
                }
                ticketsList
            }
    }

    /**
     * Rebuilds a domain ticket from a cached row. isDefaultLoyaltyBalanceType is recomputed from
     * the current member rather than read from the row, and no discount or displayOrder values are
     * passed.
     */
    private fun fromStorageModelToDomainTicketType(ticketTypeStorageModel: TicketTypeStorageModel): TicketType {

        return TicketType(
            cinemaId = ticketTypeStorageModel.cinemaId,
            sessionId = ticketTypeStorageModel.sessionId,
            ticketTypeCode = ticketTypeStorageModel.ticketTypeCode,
            areaCategoryCode = ticketTypeStorageModel.areaCategoryCode,
            description = ticketTypeStorageModel.description,
            priceInCents = ticketTypeStorageModel.priceInCents,
            loyaltyQuantityAvailable = ticketTypeStorageModel.loyaltyQuantityAvailable,
            loyaltyPointsCost = ticketTypeStorageModel.loyaltyPointsCost,
            quantityAvailablePerOrder = ticketTypeStorageModel.quantityAvailablePerOrder,
            isAvailableAsLoyaltyRecognitionOnly = ticketTypeStorageModel.isAvailableAsLoyaltyRecognitionOnly,
            isAvailableForLoyaltyMembersOnly = ticketTypeStorageModel.isAvailableForLoyaltyMembersOnly,
            loyaltyRecognitionId = ticketTypeStorageModel.loyaltyRecognitionId,
            loyaltyBalanceTypeId = ticketTypeStorageModel.loyaltyBalanceTypeId,
            isDefaultLoyaltyBalanceType = isDefaultLoyaltyBalanceType(ticketTypeStorageModel.loyaltyBalanceTypeId),
            surchargeAmount = ticketTypeStorageModel.surchargeAmount,
            isThirdPartyMemberTicket = ticketTypeStorageModel.isThirdPartyMemberTicket,
            thirdPartyMembershipName = ticketTypeStorageModel.thirdPartyMembershipName,
            isPackage = ticketTypeStorageModel.isPackage,
            isComplimentary = ticketTypeStorageModel.isComplimentary,
            isRedemption = ticketTypeStorageModel.isRedemption,
            barcode = ticketTypeStorageModel.barcode,
            barcodePin = ticketTypeStorageModel.barcodePin,
            isSubscriptionTicket = ticketTypeStorageModel.isSubscriptionTicket,
            subscriptionIds = ticketTypeStorageModel.subscriptionIds,
            bookingFeeOverride = ticketTypeStorageModel.bookingFeeOverrideCents
        )
    }
}
