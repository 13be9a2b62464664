/*
 * Tracks how many of each modifier go on one unit of an item with modifier groups, and builds
 * validity, price, item counts, comparison and order export on top of SelectionBase. Modifier
 * counts are written by setQuantity into a two-level map and read back by getQuantity and
 * getGroupQuantity, which every other method uses. Because the map is per unit, item counts and
 * order models multiply it by the quantity passed in. copyStateInto gives a clone its own nested
 * maps, so editing a clone leaves the original untouched.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.selection

import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionModifierGroup
import nz.co.garlerex.android.movie.abc.feature.concessions.PurchasableConcession
import unnamed.AddToOrderModel

/**
 * A selection of an item with modifier groups. Modifier quantities count per unit of the item and
 * are kept by group id, then modifier id.
 */
class ModifierSelection(concession: PurchasableConcession, quantity: Int = 1) : SelectionBase(concession) {

    /**
     * Insertion-ordered maps keep modifiers in the order they were first set, and entries set to
     * zero stay in the map, which is why comparison and export skip zero counts.
     */
    var selectionMap: MutableMap<String, MutableMap<String, Int>> = linkedMapOf()
        private set

    val modifierGroups: List<ConcessionModifierGroup>
        get() = concession.modifierGroups

    init {
        this.quantity = quantity
    }

    fun getQuantity(modifierGroupId: String, modifierId: String): Int = selectionMap[modifierGroupId]?.get(modifierId) ?: 0

    fun setQuantity(modifierGroupId: String, modifierId: String, quantity: Int) {
        selectionMap.getOrPut(modifierGroupId) { linkedMapOf() }[modifierId] = quantity
    }

    fun getGroupQuantity(modifierGroupId: String): Int = selectionMap[modifierGroupId]?.values?.sum() ?: 0

    /**
     * Each group holds no more than its maximum and at least its minimum.
     */
    fun isValid(): Boolean = modifierGroups.all { group ->
        val count = getGroupQuantity(group.modifierGroupId)
        group.validateMaximumQuantity(count) && count >= group.minimumQuantity
    }

    /**
     * Modifiers past the free quantity of their group are paid for in each unit.
     */
    private val priceInCentsForModifiers: Int
        get() = modifierGroups.sumOf { group ->
            var free = group.freeQuantity
            // Free units go to modifiers in the order the group lists them, not by price. With
            // freeQuantity 1 and one each of a 200-cent and a 100-cent modifier listed in that
            // order, the first is free and each unit is charged 100 cents.
            group.modifiers.sumOf { modifier ->
                val count = getQuantity(group.modifierGroupId, modifier.modifierId)
                val freeHere = minOf(free, count)
                free -= freeHere
                (count - freeHere) * modifier.priceInCents
            }
        }

    override val priceInCentsForBaseItem: Int
        get() = priceInCents + priceInCentsForModifiers

    /**
     * Modifier prices are per unit, so they are added before multiplying by quantity. Retail 500,
     * modifiers 100 and quantity 2 give 1200, plus smart extras that are already multiplied by
     * quantity.
     */
    override val retailCostInCents: Int
        get() = (concession.retailPriceInCents + priceInCentsForModifiers) * quantity + priceInCentsForSmartModifiers

    override fun addItemCounts(counts: MutableMap<String, Int>, quantity: Int) {
        super.addItemCounts(counts, quantity)
        selectionMap.values.forEach { modifiers ->
            modifiers.forEach { (modifierId, count) -> if (count > 0) addCount(counts, modifierId, count * quantity) }
        }
    }

    /**
     * Zero counts are dropped before comparing, so a modifier set to 0 and one never set count as
     * the same choice.
     */
    override fun hasSameChoices(other: SelectionBase): Boolean =
            super.hasSameChoices(other) && other is ModifierSelection &&
                    selectionMap.mapValues { it.value.filterValues { count -> count > 0 } } ==
                    other.selectionMap.mapValues { it.value.filterValues { count -> count > 0 } }

    override fun createAddToOrderModel(deliveryMode: Int, quantity: Int, redeemed: Boolean): AddToOrderModel =
            super.createAddToOrderModel(deliveryMode, quantity, redeemed).also { model ->
                model.Modifiers = selectionMap.values
                        .flatMap { it.entries }
                        .filter { it.value > 0 }
                        .map { AddToOrderModel.Modifier(it.key, it.value) }
                        .toTypedArray()
            }

    override fun copyStateInto(copy: SelectionBase) {
        (copy as ModifierSelection).selectionMap = selectionMap.mapValuesTo(linkedMapOf()) { it.value.toMutableMap() }
    }
}
