/*
 * Backs one row of a deal list. bind copies a suggested deal into observable fields for data
 * binding, marks whether the order already holds selections of this deal, and follows the deal
 * service's loading stream so only this row shows a spinner. requestDetail then fetches the deal's
 * details and its first eligible concession, checks loyalty and delivery or pickup rules, and
 * either reports an error or hands the concession and deal to the selection listener. bind must
 * run before requestDetail, because the two lateinit fields are set only in bind.
 */
package nz.co.garlerex.android.movie.abc.feature.deals.selection

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import com.android.volley.NoConnectionError
import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.ConcessionsService
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.concessions.PurchasableConcession
import nz.co.garlerex.android.movie.abc.feature.deals.data.DealService
import nz.co.garlerex.android.movie.abc.feature.deals.data.SimpleConcessionDeal
import nz.co.garlerex.android.movie.abc.feature.dialog.DialogManager
import nz.co.garlerex.android.movie.abc.feature.order.OrderSuggestedDeal
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrlHelper
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter
import nz.co.garlerex.android.movie.abc.utils.get

import timber.log.Timber
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class DealListItemViewModelImpl @Inject constructor(
        private val dealService: DealService,
        private val concessionsService: ConcessionsService,
        private val dialogManager: DialogManager,
        private val orderState: OrderState,
        private val loyaltyService: LoyaltyService,
        private val cdnUrlFactory: CdnUrlHelper,
        private val stringResources: StringResources,
        private val errorPresenter: IErrorPresenter) : DealListItemViewModel {

    override val title = ObservableField<String>()
    override val details = ObservableField<String>()
    override val imageUrl = ObservableField<String>()
    override val isAvailable = ObservableBoolean()
    override val loading = ObservableBoolean()
    override val hasSelections = ObservableBoolean(false)

    private lateinit var suggestedDeal: OrderSuggestedDeal
    private lateinit var selectionListener: DealSelectionListener
    private var loadingSubscription: Disposable? = null

    /**
     * A null count is treated as 0. With 5 available and a limit of 2 the text shows 2, while a
     * null or zero limit leaves it at 5. A count of 0 or less gives the not-available text
     * instead.
     */
    private fun getDealDetails(deal: OrderSuggestedDeal): String {
        var remaining = deal.excludesExistingDealsAvailable ?: 0

        return if (remaining <= 0) {
            stringResources.getString(R.string.deal_not_available)!!
        } else {
            // If ordering limits are in place, apply them.
            deal.limitPerOrder?.takeIf { it > 0 }?.let { remaining = minOf(remaining, it) }

            stringResources.getString(R.string.deal_number_available, remaining)!!
        }
    }

    /**
     * Uses the same count as getDealDetails, so a null count means unavailable.
     */
    private fun getIsAvailable(deal: OrderSuggestedDeal): Boolean = deal.excludesExistingDealsAvailable?.let { it > 0 }
            ?: false

    private fun isItemEligibleForDelivery(concession: PurchasableConcession): Boolean =
            orderState.isOrderDeliverable && concession.isAvailableForInSeatDelivery

    override fun bind(suggestedDeal: OrderSuggestedDeal, selectionListener: DealSelectionListener) {
        this.suggestedDeal = suggestedDeal
        this.selectionListener = selectionListener

        title.set(suggestedDeal.description)
        details.set(getDealDetails(suggestedDeal))
        isAvailable.set(getIsAvailable(suggestedDeal))
        imageUrl.set(cdnUrlFactory.createUrlForDealImage(suggestedDeal.dealImageId).toString())

        // The row counts as selected when any concession already in the order carries a deal whose
        // definition id equals this deal's id.
        hasSelections.set(orderState.selectedConcessions.selections.any {
            it.hasDeal && it.dealDefinitionId == suggestedDeal.id
        })

        // A reused row would otherwise keep an earlier subscription that still reacts to the deal
        // it showed before.
        loadingSubscription?.dispose()
        // Each emission names the deal whose details are loading. The spinner is on only when that
        // id matches this row's deal, so other rows switch theirs off, and a stream error also
        // clears it.
        loadingSubscription = dealService.detailLoadingDeals.subscribeBy(onError = {
            loading.set(false)
        }, onNext = {
            if (it.get() ?: "" == suggestedDeal.id) loading.set(true)
            else loading.set(false)
        })
    }

    /**
     * The listener hears about the click even for unavailable deals, which then stop here without
     * a request.
     */
    override fun requestDetail() {
        selectionListener.onDealClicked()

        if (!getIsAvailable(suggestedDeal)) return

        // Details are fetched first. The first eligible concession is then looked up by cinema and
        // code, and the result is paired with the deal. With no eligible concession the thrown
        // message reaches the error handler below and is shown to the user.
        dealService.getDetails(suggestedDeal).flatMap { deal: SimpleConcessionDeal ->
            (deal.eligibleDealConcession.firstOrNull() ?: throw IllegalArgumentException(stringResources.getString(R.string.deal_error_reason_item_not_found))).let { requiredItem ->
                concessionsService.getConcessionItemById(orderState.cinemaId, requiredItem.concessionCode)
                        .map { Pair(it, deal) }
            }
        }.subscribeBy({
            Timber.d(it.message)

            // A null pointer failure gets the generic concession message. Other errors show their
            // own message, except a connection error or a null message, which get the network
            // error text.
            if (it is NullPointerException) {
                errorPresenter.showError(stringResources.getString(R.string.concession_unknown_error))
            } else {
                if (it.message != null && it !is NoConnectionError) {
                    errorPresenter.showError(it.message)
                } else {
                    errorPresenter.showError(stringResources.getString(R.string.message_generic_network_error))
                }
            }
        }, {
            val concession = it.first
            val deal = it.second
            // Checks run in order: a loyalty-only item needs a logged-in member, then an item with
            // neither delivery nor pickup is refused. Next, a pickup-less item is refused when
            // in-seat delivery is impossible, which needs both a deliverable order and a
            // deliverable item. Only an item that passes all checks is selected.
            if (concession.isRestrictToLoyalty && !loyaltyService.isMemberLoggedIn) {
                dialogManager.showAlertDialog(message = R.string.concession_loyalty_restricted_item_message, positiveButtonLabelId = R.string.general_ok).subscribe()
            } else if (!concession.isAvailableForInSeatDelivery && !concession.isAvailableForPickUp) {
                errorPresenter.showError(stringResources.getString(R.string.deal_error_reason_item_not_available))
            } else if (!isItemEligibleForDelivery(concession) && !concession.isAvailableForPickUp) {
                dialogManager.showAlertDialog(message = R.string.error_delivery_only_message, positiveButtonLabelId = R.string.general_ok).subscribe()
            } else {
                selectionListener.onDealSelected(concession, deal)
            }
        })
    }
}
