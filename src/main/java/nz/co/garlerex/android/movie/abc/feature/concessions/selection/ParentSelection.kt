/*
 * Models a multi-item whose units are its child items, keeping a QuantityHolder of paid and
 * redeemed units per child. The selection's quantity, cost, points and order lines are all derived
 * from these holders. Writes go through holderFor, then dropEmpty removes a child whose counts are
 * both zero. Child selections are built from the alternates with this selection passed in.
 * copyStateInto copies the holders and rebuilds the child selections against the clone.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.selection

import nz.co.garlerex.android.movie.abc.feature.concessions.PurchasableConcession
import unnamed.AddToOrderModel

/**
 * A selection of a parent "multi-item" whose units are its alternate (child) items. The counts are
 * kept by child id; the selection's quantity is their sum.
 */
class ParentSelection(concession: PurchasableConcession) : SelectionBase(concession) {

    var selectionMap: MutableMap<String, QuantityHolder> = linkedMapOf()
        private set

    var childSelections: List<ChildSelection> = createChildSelections()
        private set

    private fun createChildSelections() = concession.alternateItems.map { ChildSelection(it, this) }

    fun getQuantity(childId: String): Int = selectionMap[childId]?.quantity ?: 0

    fun setQuantity(childId: String, quantity: Int) {
        holderFor(childId).quantity = quantity
        dropEmpty(childId)
    }

    fun getRecognitionQuantity(childId: String): Int = selectionMap[childId]?.recognitionQuantity ?: 0

    fun setRecognitionQuantity(childId: String, recognitionQuantity: Int) {
        holderFor(childId).recognitionQuantity = recognitionQuantity
        dropEmpty(childId)
    }

    private fun holderFor(childId: String) = selectionMap.getOrPut(childId) { QuantityHolder() }

    private fun dropEmpty(childId: String) {
        val holder = selectionMap[childId] ?: return
        if (holder.quantity == 0 && holder.recognitionQuantity == 0) {
            selectionMap.remove(childId)
        }
    }

    /**
     * Setting the quantity changes the only child chosen; with several chosen, each keeps its own.
     */
    override var quantity: Int
        get() = selectionMap.values.sumOf { it.quantity }
        set(value) {
            // With no child or several children chosen, setting the quantity does nothing, because
            // no single child can take it.
            selectionMap.keys.singleOrNull()?.let { setQuantity(it, value) }
        }

    override var recognitionQuantity: Int
        get() = selectionMap.values.sumOf { it.recognitionQuantity }
        set(value) {
            selectionMap.keys.singleOrNull()?.let { setRecognitionQuantity(it, value) }
        }

    /**
     * With exactly one child chosen, orders use that child's id; otherwise they use the parent's
     * own id.
     */
    override val itemId: String
        get() = selectionMap.keys.singleOrNull() ?: concession.id

    /**
     * Each child is charged its discounted price only for units not redeemed with points. Three
     * units with one redeemed at 400 cents cost 800, plus smart extras.
     */
    override val costInCents: Int
        get() = childSelections.sumOf { child ->
            child.concession.priceInCentsIncludingDiscounts * (child.quantity - child.recognitionQuantity)
        } + priceInCentsForSmartModifiers

    override val retailCostInCents: Int
        get() = childSelections.sumOf { it.concession.retailPriceInCents * it.quantity } + priceInCentsForSmartModifiers

    override val pointsCost: Double
        get() = childSelections.sumOf { it.recognitionQuantity * it.concession.recognitionPointsCost }

    /**
     * Unlike the base version, this adds one unit of the parent, one of each extra smart modifier
     * and one of each chosen child, whatever that child's count is. It then keeps only
     * selling-limited ids.
     */
    override val requiredItemsToAddOneMore: Map<String, Int>
        get() {
            val counts = mutableMapOf<String, Int>()
            addCount(counts, concession.id, 1)
            smartModifiers.filter { it.extra }.forEach { addCount(counts, it.itemId, 1) }
            selectionMap.keys.forEach { addCount(counts, it, 1) }
            val limitedIds = concession.sellingLimitItemIds
            return counts.filterKeys { limitedIds.contains(it) }
        }

    /**
     * The children's counts are scaled from the selection's quantity to the one given.
     */
    override fun addItemCounts(counts: MutableMap<String, Int>, quantity: Int) {
        super.addItemCounts(counts, quantity)
        // Children are scaled with integer division, which rounds down. Children at 2 and 1 (total
        // 3), asked for quantity 2, add 1 and 0. A total of zero skips the division.
        val total = this.quantity
        if (total > 0) {
            selectionMap.forEach { (childId, holder) -> addCount(counts, childId, holder.quantity * quantity / total) }
        }
    }

    override fun hasSameChoices(other: SelectionBase): Boolean =
            super.hasSameChoices(other) && other is ParentSelection && selectionMap.keys == other.selectionMap.keys

    /**
     * Counts are added child by child, creating holders where needed; hasSameChoices has already
     * required the same child ids.
     */
    override fun mergeQuantities(other: SelectionBase) {
        (other as ParentSelection).selectionMap.forEach { (childId, holder) ->
            val mine = holderFor(childId)
            mine.quantity += holder.quantity
            mine.recognitionQuantity += holder.recognitionQuantity
        }
    }

    /**
     * Each child with units gives up to two lines, one paid and one redeemed, in place of the base
     * class's pair of lines for the parent.
     */
    override fun getAddToOrderModels(deliveryMode: Int): List<AddToOrderModel> =
            childSelections.filter { it.quantity > 0 }.flatMap { child ->
                val models = mutableListOf<AddToOrderModel>()
                val paidQuantity = child.quantity - child.recognitionQuantity
                if (paidQuantity > 0) {
                    models.add(createChildModel(child, deliveryMode, paidQuantity, false))
                }
                if (child.recognitionQuantity > 0) {
                    models.add(createChildModel(child, deliveryMode, child.recognitionQuantity, true))
                }
                models
            }

    /**
     * Starts from the base model, then points it at the child item with the parent as its parent
     * sale item. Redeemed lines take the child's recognition data.
     */
    private fun createChildModel(child: ChildSelection, deliveryMode: Int, quantity: Int, redeemed: Boolean) =
            createAddToOrderModel(deliveryMode, quantity, redeemed).also { model ->
                model.ItemId = child.concession.id
                model.ParentSaleItemId = concession.id
                if (redeemed) {
                    model.RecognitionId = child.concession.recognitionId.toString()
                    model.RecognitionSequenceNumber = child.concession.recognitionSequenceNumber
                }
            }

    override fun copyStateInto(copy: SelectionBase) {
        val parent = copy as ParentSelection
        parent.selectionMap = selectionMap.mapValuesTo(linkedMapOf()) { it.value.copy() }
        parent.childSelections = parent.createChildSelections()
    }
}
