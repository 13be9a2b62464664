/*
 * Builds and runs the detail screen of an item with modifier groups. After the base rows, each
 * group gets a heading row and then one row per modifier. Each row carries a ModifierHolder as its
 * target, so later passes can tell which group and modifier it stands for. A tap goes through
 * pickOnly or changeQuantity, which write into the ModifierSelection and then call
 * didChangeModifiers. That call redraws every modifier row from the selection and recalculates the
 * footer, bottom button and availability status. Row event subscriptions are kept in
 * rowEventHandlers.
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
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionModifier
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionModifierGroup
import nz.co.garlerex.android.movie.abc.feature.concessions.PurchasableConcession
import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.ModifierSelection
import nz.co.garlerex.android.movie.abc.feature.loyalty.NumberFormatHelper
import nz.co.garlerex.android.movie.abc.feature.selection.DetailRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.QuantityStepperSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.RadioSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.SectionHeadingRowViewModel
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatter
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrlHelper

/**
 * Detail screen of an item with modifier groups: a group that allows one pick shows radio rows,
 * any other group steppers, each kept within the group's maximum.
 */
class ModifierConcessionDetailViewModel @Inject constructor(orderState: OrderState,
                                                            concessionsService: ConcessionsService,
                                                            cinemaService: CinemaService,
                                                            selectedConcessions: SelectedConcessions,
                                                            stringResources: StringResources,
                                                            currencyDisplayFormatting: CurrencyDisplayFormatter,
                                                            cdnUrlFactory: CdnUrlHelper,
                                                            loyaltyService: LoyaltyService,
                                                            numberFormatHelper: NumberFormatHelper,
                                                            bus: BusInterface)
    : ConcessionDetailViewModel<ModifierSelection>(orderState, concessionsService, cinemaService, selectedConcessions, stringResources,
        currencyDisplayFormatting, cdnUrlFactory, loyaltyService, numberFormatHelper, bus), IModifierConcessionDetailViewModel {

    /**
     * The modifier a row stands for, with its group
     */
    class ModifierHolder(val group: ConcessionModifierGroup, val modifier: ConcessionModifier)

    override fun createSelection(concession: PurchasableConcession) = ModifierSelection(concession, 1)

    /**
     * The base rows are added first, so the group headings and modifier rows follow them.
     */
    override fun populateRowModels() {
        super.populateRowModels()
        selection.modifierGroups.forEach { group ->
            val heading = SectionHeadingRowViewModel()
            heading.title.set(group.modifierGroupDescription)
            rowModels.add(heading)
            group.modifiers.forEach { modifier -> rowModels.add(createModifierRow(ModifierHolder(group, modifier))) }
        }
        /**
         * Modifier rows are built with no quantity or selected state, so this pass sets them from
         * what the selection already holds.
         */
        refreshModifierRows()
    }

    /**
     * A group whose maximum is 1 gets a radio row, and a tap on it replaces the group's pick
     * through pickOnly. Any other maximum gets a stepper, whose taps add or remove one through
     * changeQuantity.
     */
    private fun createModifierRow(holder: ModifierHolder): DetailRowViewModel =
            if (holder.group.maximumQuantity == 1) {
                RadioSelectionRowViewModel(holder).also { row ->
                    row.title.set(holder.modifier.modifierDescription)
                    row.primaryDetail.set(priceText(holder.modifier))
                    rowEventHandlers.add(row.incrementEvent.subscribe { pickOnly(holder) })
                    rowEventHandlers.add(row.decrementEvent.subscribe { changeQuantity(holder, -1) })
                }
            } else {
                QuantityStepperSelectionRowViewModel(holder).also { row ->
                    row.title.set(holder.modifier.modifierDescription)
                    row.primaryDetail.set(priceText(holder.modifier))
                    rowEventHandlers.add(row.incrementEvent.subscribe { changeQuantity(holder, 1) })
                    rowEventHandlers.add(row.decrementEvent.subscribe { changeQuantity(holder, -1) })
                }
            }

    /**
     * Only a modifier costing more than zero shows a price, formatted for the order's cinema into
     * the add_price_format text. A free modifier gets null and shows no price.
     */
    private fun priceText(modifier: ConcessionModifier): String? =
            if (modifier.priceInCents > 0) {
                stringResources.getString(R.string.add_price_format, currencyDisplayFormatting.formatCurrency(orderState.cinemaId, modifier.priceInCents.toLong()))
            } else {
                null
            }

    /**
     * Every modifier of the group is set to 0 before the tapped one is set to 1. The group
     * therefore ends with exactly one pick, which is why no maximum check is made here.
     */
    private fun pickOnly(holder: ModifierHolder) {
        holder.group.modifiers.forEach { selection.setQuantity(holder.group.modifierGroupId, it.modifierId, 0) }
        selection.setQuantity(holder.group.modifierGroupId, holder.modifier.modifierId, 1)
        didChangeModifiers()
    }

    /**
     * An increase is checked against the whole group's total, not this modifier's own count. With
     * a maximum of 3 and two modifiers at 2 and 1, another +1 on either asks
     * validateMaximumQuantity(4) and is dropped unchanged. A decrease is never blocked and is
     * clamped at 0; a decrement at 0 still stores 0 and refreshes.
     */
    private fun changeQuantity(holder: ModifierHolder, change: Int) {
        val groupId = holder.group.modifierGroupId
        val quantity = selection.getQuantity(groupId, holder.modifier.modifierId)
        val newQuantity = Math.max(0, quantity + change)
        if (change > 0 && !holder.group.validateMaximumQuantity(selection.getGroupQuantity(groupId) + change)) {
            return
        }
        selection.setQuantity(groupId, holder.modifier.modifierId, newQuantity)
        didChangeModifiers()
    }

    /**
     * Runs after each change made by pickOnly or changeQuantity, so the rows, footer, button and
     * availability status follow the selection.
     */
    private fun didChangeModifiers() {
        refreshModifierRows()
        updateSelectionTotal()
        updateBottomButton()
        updateStatusForAvailability()
    }

    /**
     * Rows whose target is not a ModifierHolder, such as base rows and headings, are left alone. A
     * stepper shows as full when one more unit in its group would break the maximum. With a
     * maximum of 2 and the group at 2, validateMaximumQuantity(3) fails, so every stepper of that
     * group is marked full.
     */
    private fun refreshModifierRows() {
        rowModels.forEach { row ->
            when (row) {
                is RadioSelectionRowViewModel<*> -> (row.target as? ModifierHolder)?.let {
                    row.selected.set(selection.getQuantity(it.group.modifierGroupId, it.modifier.modifierId) > 0)
                }
                is QuantityStepperSelectionRowViewModel<*> -> (row.target as? ModifierHolder)?.let {
                    row.quantity.set(selection.getQuantity(it.group.modifierGroupId, it.modifier.modifierId))
                    row.maxReached.set(!it.group.validateMaximumQuantity(selection.getGroupQuantity(it.group.modifierGroupId) + 1))
                }
            }
        }
    }

    /**
     * A removal (quantity 0 in edit mode) needs no choices; anything else needs every group's
     * minimum met.
     */
    override fun isSelectionValid() = super.isSelectionValid() && (selection.quantity == 0 || selection.isValid())

    /**
     * The free count comes from the item itself and the selection's quantity, not from the
     * modifiers.
     */
    override fun getFreeRedeemQuantity() = freeRedeemQuantityOf(selection.concession, selection.quantity)

    /**
     * Free units come off only the base price, and smart modifiers are charged in full. For a
     * 500-cent base, quantity 2, 1 free unit and 100 cents of smart modifiers, the total is 500 ×
     * 1 + 100 = 600. The saving text is empty unless retail cost exceeds the total. Paying with
     * points needs a logged-in member, an item with recognition and no deal on the selection.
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
