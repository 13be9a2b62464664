/*
 * Builds and runs the detail screen of a package. After the base rows, each package item gets a
 * heading with its quantity and description, then a stepper for each of its alternates. Each
 * stepper's target is a PackageItemHolder pairing the item with that alternate. Taps go through
 * changeQuantity, which keeps an item's picks within the number the package holds of it and writes
 * them into the PackageSelection. It then refreshes the rows, footer total, bottom button and
 * availability status.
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
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.PackageSelection
import nz.co.garlerex.android.movie.abc.feature.loyalty.NumberFormatHelper
import nz.co.garlerex.android.movie.abc.feature.selection.QuantityStepperSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.SectionHeadingRowViewModel
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatter
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrlHelper

/**
 * Detail screen of a package: its fixed items are listed, and for each item that offers
 * alternates the buyer picks as many of them as the package holds of that item.
 */
class PackageConcessionDetailViewModel @Inject constructor(orderState: OrderState,
                                                           concessionsService: ConcessionsService,
                                                           cinemaService: CinemaService,
                                                           selectedConcessions: SelectedConcessions,
                                                           stringResources: StringResources,
                                                           currencyDisplayFormatting: CurrencyDisplayFormatter,
                                                           cdnUrlFactory: CdnUrlHelper,
                                                           loyaltyService: LoyaltyService,
                                                           numberFormatHelper: NumberFormatHelper,
                                                           bus: BusInterface)
    : ConcessionDetailViewModel<PackageSelection>(orderState, concessionsService, cinemaService, selectedConcessions, stringResources,
        currencyDisplayFormatting, cdnUrlFactory, loyaltyService, numberFormatHelper, bus), IPackageConcessionDetailViewModel {

    /**
     * An alternate that can fill an item of the package
     */
    class PackageItemHolder(val packageItem: PurchasableConcession, val alternateChildItem: PurchasableConcession)

    override fun createSelection(concession: PurchasableConcession) = PackageSelection(concession, 1)

    override fun populateRowModels() {
        super.populateRowModels()
        selection.packageItems.forEach { item ->
            val heading = SectionHeadingRowViewModel()
            heading.title.set(stringResources.getString(R.string.concessions_package_sub_description_format, item.quantity, item.description))
            rowModels.add(heading)
            item.alternateItems.forEach { alternate ->
                val row = QuantityStepperSelectionRowViewModel(PackageItemHolder(item, alternate))
                row.title.set(alternate.description)
                rowEventHandlers.add(row.incrementEvent.subscribe { changeQuantity(item, alternate, 1) })
                rowEventHandlers.add(row.decrementEvent.subscribe { changeQuantity(item, alternate, -1) })
                rowModels.add(row)
            }
        }
        /**
         * Sets each stepper's count and full state from the selection, because the rows are built
         * without them.
         */
        refreshPackageRows()
    }

    /**
     * The cap applies to the item's total across all its alternates. If the package holds 2 of an
     * item and its alternates already add up to 2, any further +1 is dropped before anything
     * changes. A decrease always goes through and is clamped at 0.
     */
    private fun changeQuantity(item: PurchasableConcession, alternate: PurchasableConcession, change: Int) {
        if (change > 0 && selection.getPackageItemQuantity(item.id) + change > item.quantity) {
            return
        }
        val newQuantity = Math.max(0, selection.getQuantity(item.id, alternate.id) + change)
        selection.setQuantity(item.id, alternate.id, newQuantity)
        refreshPackageRows()
        updateSelectionTotal()
        updateBottomButton()
        updateStatusForAvailability()
    }

    /**
     * Rows whose target is not a PackageItemHolder are skipped. Once an item's alternates add up
     * to its package quantity, every stepper of that item shows as full, matching the cap in
     * changeQuantity.
     */
    private fun refreshPackageRows() {
        rowModels.forEach { row ->
            val holder = (row as? QuantityStepperSelectionRowViewModel<*>)?.target as? PackageItemHolder ?: return@forEach
            row.quantity.set(selection.getQuantity(holder.packageItem.id, holder.alternateChildItem.id))
            row.maxReached.set(selection.getPackageItemQuantity(holder.packageItem.id) >= holder.packageItem.quantity)
        }
    }

    /**
     * A quantity of 0 passes without the selection's own check. Any other quantity needs both the
     * base check and the selection's.
     */
    override fun isSelectionValid() = super.isSelectionValid() && (selection.quantity == 0 || selection.isValid())

    override fun getFreeRedeemQuantity() = freeRedeemQuantityOf(selection.concession, selection.quantity)

    /**
     * Free units come off only the base price, with smart modifiers added in full. A 900-cent base
     * at quantity 1, with no free unit and no smart modifiers, totals 900. The saving line appears
     * only when retail cost exceeds the total.
     */
    override fun updateSelectionTotal() {
        val total = selection.priceInCentsForBaseItem * (selection.quantity - freeRedeemQuantity) + selection.priceInCentsForSmartModifiers
        footerModel.canPayWithPoints.set(loyaltyService.isMemberLoggedIn && selection.concession.hasRecognition && !selection.hasDeal)
        footerModel.totalPrice.set(currencyDisplayFormatting.formatCurrency(orderState.cinemaId, total.toLong()))
        val saving = selection.retailCostInCents - total
        footerModel.totalSaving.set(if (saving > 0) stringResources.getString(R.string.ticket_selection_total_savings) + " " +
                currencyDisplayFormatting.formatCurrency(orderState.cinemaId, saving.toLong()) else "")
    }
}
