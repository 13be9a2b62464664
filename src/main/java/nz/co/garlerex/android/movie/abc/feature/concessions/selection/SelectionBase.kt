/*
 * Holds the state every selection shares and supplies default pricing, selling-limit counting,
 * merging, order export and cloning that subclasses refine through hooks. addItemCounts feeds
 * selectedItemsWithSellingLimits, and hasSameChoices with mergeQuantities drives tryMergeFrom.
 * createAddToOrderModel builds each line of getAddToOrderModels, and copyStateInto finishes clone.
 * Prices read the deal set by applyDeal, so setting or clearing a deal changes every later price.
 * Of quantity units, recognitionQuantity are redeemed with points.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.selection

import nz.co.garlerex.android.movie.abc.feature.concessions.PurchasableConcession
import nz.co.garlerex.android.movie.abc.feature.concessions.smartmodifiers.SelectedSmartModifier
import nz.co.garlerex.android.movie.abc.feature.deals.data.SimpleConcessionDeal
import nz.co.garlerex.android.movie.abc.ui.utils.dealPriceInCents
import unnamed.AddToOrderModel
import unnamed.SeatInfo
import java.util.UUID

/**
 * Quantity, delivery seats, comment, smart modifiers and deal of a selection. A clone keeps the id,
 * so an edited copy replaces the selection it came from.
 */
abstract class SelectionBase(initialConcession: PurchasableConcession) : Selection, Cloneable {

    /**
     * Set once at construction; clone copies it as it is.
     */
    final override var id: UUID = UUID.randomUUID()
        private set
    override val concession: PurchasableConcession = initialConcession
    override val itemId: String
        get() = concession.id
    override var quantity: Int = 0
    override var recognitionQuantity: Int = 0
    override var deliverySeats: Set<SeatInfo>? = null
    override var comment: String? = null
    override var smartModifiers: List<SelectedSmartModifier> = emptyList()
    override var voucherBarcode: String? = null
    var concessionDeal: SimpleConcessionDeal? = null
        private set

    override val hasDeal: Boolean
        get() = concessionDeal != null
    override val dealDefinitionId: String?
        get() = concessionDeal?.dealDefinitionId
    override val dealDescription: String?
        get() = concessionDeal?.dealName

    /**
     * A deal, when set, replaces the discounted price with the one dealPriceInCents gives.
     */
    override val priceInCents: Int
        get() = concessionDeal?.let { concession.dealPriceInCents(it) } ?: concession.priceInCentsIncludingDiscounts
    override val priceInCentsForBaseItem: Int
        get() = priceInCents

    /**
     * Extras of all units of this selection
     */
    override val priceInCentsForSmartModifiers: Int
        get() = quantity * smartModifiers.filter { it.extra }.sumOf { selected ->
            concession.smartModifiers.firstOrNull { it.modifierId == selected.itemId }?.priceInCents ?: 0
        }

    /**
     * Units redeemed with points cost no money; their extras still do.
     */
    override val costInCents: Int
        get() = priceInCentsForBaseItem * (quantity - recognitionQuantity) + priceInCentsForSmartModifiers
    /**
     * Retail cost ignores deals and redemptions, so retail 500 and quantity 3 give 1500 plus
     * extras.
     */
    override val retailCostInCents: Int
        get() = concession.retailPriceInCents * quantity + priceInCentsForSmartModifiers
    override val pointsCost: Double
        get() = recognitionQuantity * concession.recognitionPointsCost

    override val quantityTotalForSellingLimit: Int
        get() = quantity
    override val requiredItemsToAddOneMore: Map<String, Int>
        get() = selectedItemsWithSellingLimits(1)

    override fun applyDeal(concessionDeal: SimpleConcessionDeal?) {
        this.concessionDeal = concessionDeal
    }

    /**
     * Counts everything the quantity takes, then keeps only ids in the concession's selling-limit
     * list, so items without limits never appear.
     */
    override fun selectedItemsWithSellingLimits(quantity: Int): Map<String, Int> {
        val counts = mutableMapOf<String, Int>()
        addItemCounts(counts, quantity)
        val limitedIds = concession.sellingLimitItemIds
        return counts.filterKeys { limitedIds.contains(it) }
    }

    /**
     * Adds the units of each item that the quantity of this selection takes.
     */
    protected open fun addItemCounts(counts: MutableMap<String, Int>, quantity: Int) {
        addCount(counts, concession.id, quantity)
        // Each extra smart modifier takes one unit of its own item per unit of the selection.
        smartModifiers.filter { it.extra }.forEach { addCount(counts, it.itemId, quantity) }
    }

    protected fun addCount(counts: MutableMap<String, Int>, itemId: String, quantity: Int) {
        counts[itemId] = (counts[itemId] ?: 0) + quantity
    }

    override fun tryMergeFrom(other: Selection): Boolean {
        // An exact class match is required, so a selection never merges into a different subclass
        // even for the same concession.
        if (other.javaClass != javaClass || other !is SelectionBase || !hasSameChoices(other)) {
            return false
        }
        // Only quantities are merged; the receiver keeps its own options, which hasSameChoices has
        // matched.
        mergeQuantities(other)
        return true
    }

    /**
     * Same item, options, seats, comment and deal: the two differ only in quantity.
     */
    protected open fun hasSameChoices(other: SelectionBase): Boolean =
            concession.id == other.concession.id &&
                    smartModifiers.toSet() == other.smartModifiers.toSet() &&
                    deliverySeats.orEmpty().map { it.SeatLabel }.toSet() == other.deliverySeats.orEmpty().map { it.SeatLabel }.toSet() &&
                    comment.orEmpty() == other.comment.orEmpty() &&
                    dealDefinitionId == other.dealDefinitionId &&
                    voucherBarcode == other.voucherBarcode

    protected open fun mergeQuantities(other: SelectionBase) {
        quantity += other.quantity
        recognitionQuantity += other.recognitionQuantity
    }

    override fun getAddToOrderModels(deliveryMode: Int): List<AddToOrderModel> {
        val models = mutableListOf<AddToOrderModel>()
        // Paid and redeemed units go out as separate lines so only the redeemed line carries
        // recognition data. Quantity 3 with 1 redeemed gives a paid line of 2 and a redeemed line
        // of 1, and quantity 0 gives no lines.
        val paidQuantity = quantity - recognitionQuantity
        if (paidQuantity > 0) {
            models.add(createAddToOrderModel(deliveryMode, paidQuantity, false))
        }
        if (recognitionQuantity > 0) {
            models.add(createAddToOrderModel(deliveryMode, recognitionQuantity, true))
        }
        return models
    }

    protected open fun createAddToOrderModel(deliveryMode: Int, quantity: Int, redeemed: Boolean): AddToOrderModel =
            AddToOrderModel().also { model ->
                model.ItemId = concession.id
                model.Quantity = quantity
                if (redeemed) {
                    model.RecognitionId = concession.recognitionId.toString()
                    model.RecognitionSequenceNumber = concession.recognitionSequenceNumber
                }
                model.DealDefinitionId = dealDefinitionId
                model.VoucherBarcode = voucherBarcode
                model.DeliveryOption = deliveryMode
                model.DeliverySeats = deliverySeats?.map { it.SeatLabel }?.toTypedArray()
                model.Comment = comment
                // Only smart modifiers with at least one of the three flags set are sent.
                model.SmartModifiers = smartModifiers
                        .filter { it.extra || it.onSide || it.remove }
                        .map { AddToOrderModel.SmartModifier(it.itemId, it.extra, it.onSide, it.remove) }
                        .toTypedArray()
            }

    public override fun clone(): Selection {
        // Object.clone copies fields shallowly, so the id and deal are shared with the original.
        // The modifier list and seats then get fresh copies, and copyStateInto copies subclass
        // state.
        val copy = super.clone() as SelectionBase
        copy.smartModifiers = smartModifiers.map { it.copy() }
        copy.deliverySeats = deliverySeats?.toSet()
        copyStateInto(copy)
        return copy
    }

    /**
     * Gives the clone its own copies of the subclass's mutable state.
     */
    protected open fun copyStateInto(copy: SelectionBase) {
    }
}
