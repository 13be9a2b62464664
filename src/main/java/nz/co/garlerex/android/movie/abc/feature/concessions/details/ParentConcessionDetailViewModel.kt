/*
 * Builds and runs the detail screen of a parent item, where the buyer sets a count for each
 * alternate instead of a quantity of the item itself. After the base rows, each alternate gets a
 * stepper showing its price including discounts. A tap changes that alternate's count and its
 * recognition count in the ParentSelection. It then updates the row, footer total, bottom button
 * and availability status.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.details

import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.CinemaService
import nz.co.garlerex.android.movie.abc.appservice.ConcessionsService
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.concessions.PurchasableConcession
import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.ParentSelection
import nz.co.garlerex.android.movie.abc.feature.loyalty.NumberFormatHelper
import nz.co.garlerex.android.movie.abc.feature.selection.QuantityStepperSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatter
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrlHelper

/**
 * Detail screen of a parent item: a stepper for each of its alternates takes the place of the
 * item's own quantity.
 */
class ParentConcessionDetailViewModel @Inject constructor(orderState: OrderState,
                                                          concessionsService: ConcessionsService,
                                                          cinemaService: CinemaService,
                                                          selectedConcessions: SelectedConcessions,
                                                          stringResources: StringResources,
                                                          currencyDisplayFormatting: CurrencyDisplayFormatter,
                                                          cdnUrlFactory: CdnUrlHelper,
                                                          loyaltyService: LoyaltyService,
                                                          numberFormatHelper: NumberFormatHelper,
                                                          bus: BusInterface)
    : ConcessionDetailViewModel<ParentSelection>(orderState, concessionsService, cinemaService, selectedConcessions, stringResources,
        currencyDisplayFormatting, cdnUrlFactory, loyaltyService, numberFormatHelper, bus), IParentConcessionDetailViewModel {

    /**
     * The item's own stepper is hidden because the alternates' counts stand in for its quantity.
     */
    override val shouldShowParentItemQuantityStepper: Boolean
        get() = false

    override fun createSelection(concession: PurchasableConcession) = ParentSelection(concession)

    override fun populateRowModels() {
        super.populateRowModels()
        selection.concession.alternateItems.forEach { alternate ->
            val row = QuantityStepperSelectionRowViewModel(alternate)
            row.title.set(alternate.description)
            row.primaryDetail.set(currencyDisplayFormatting.formatCurrency(orderState.cinemaId, alternate.priceInCentsIncludingDiscounts.toLong()))
            // Each stepper starts from the count the selection already holds for that alternate.
            row.quantity.set(selection.getQuantity(alternate.id))
            rowEventHandlers.add(row.incrementEvent.subscribe { changeQuantity(row, alternate, 1) })
            rowEventHandlers.add(row.decrementEvent.subscribe { changeQuantity(row, alternate, -1) })
            rowModels.add(row)
        }
    }

    /**
     * Counts have a floor of 0 but no upper bound here. The recognition count is recalculated from
     * the new count each time. Only the tapped row is updated, since no other row shows this
     * alternate's count.
     */
    private fun changeQuantity(row: QuantityStepperSelectionRowViewModel<PurchasableConcession>, alternate: PurchasableConcession, change: Int) {
        val newQuantity = Math.max(0, selection.getQuantity(alternate.id) + change)
        selection.setQuantity(alternate.id, newQuantity)
        selection.setRecognitionQuantity(alternate.id, freeRedeemQuantityOf(alternate, newQuantity))
        row.quantity.set(newQuantity)
        updateSelectionTotal()
        updateBottomButton()
        updateStatusForAvailability()
    }

    /**
     * Adds up the free units of each alternate at its own count; two alternates with one free unit
     * each give 2.
     */
    override fun getFreeRedeemQuantity() = selection.concession.alternateItems.sumOf { freeRedeemQuantityOf(it, selection.getQuantity(it.id)) }

    /**
     * The total comes straight from the selection's cost across all alternates, rather than from a
     * base price times a quantity. The saving line shows only when retail cost exceeds it.
     */
    override fun updateSelectionTotal() {
        val total = selection.costInCents
        footerModel.canPayWithPoints.set(loyaltyService.isMemberLoggedIn && selection.concession.hasRecognition && !selection.hasDeal)
        footerModel.totalPrice.set(currencyDisplayFormatting.formatCurrency(orderState.cinemaId, total.toLong()))
        val saving = selection.retailCostInCents - total
        footerModel.totalSaving.set(if (saving > 0) stringResources.getString(R.string.ticket_selection_total_savings) + " " +
                currencyDisplayFormatting.formatCurrency(orderState.cinemaId, saving.toLong()) else "")
    }
}
