/*
 * Records which alternates fill each package slot that offers them, counted per unit of the
 * package. It uses those records to validate the package, count the items it takes, compare it
 * with another selection and build its child order lines. setQuantity writes the nested map, and
 * getQuantity and getPackageItemQuantity read it. Slots without alternates are not stored and
 * count at the slot's own quantity. copyStateInto gives a clone its own nested maps.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.selection

import nz.co.garlerex.android.movie.abc.feature.concessions.PurchasableConcession
import unnamed.AddToOrderModel

/**
 * A selection of a package. Package items with alternates take the alternates chosen, counted per
 * unit of the package and kept by package item id, then alternate id.
 */
class PackageSelection(concession: PurchasableConcession, quantity: Int = 1) : SelectionBase(concession) {

    var selectionMap: MutableMap<String, MutableMap<String, Int>> = linkedMapOf()
        private set

    val packageItems: List<PurchasableConcession>
        get() = concession.packageChildItems

    init {
        this.quantity = quantity
    }

    fun getQuantity(packageConcessionItemId: String, concessionItemId: String): Int =
            selectionMap[packageConcessionItemId]?.get(concessionItemId) ?: 0

    fun setQuantity(packageConcessionItemId: String, concessionItemId: String, quantity: Int) {
        selectionMap.getOrPut(packageConcessionItemId) { linkedMapOf() }[concessionItemId] = quantity
    }

    fun getPackageItemQuantity(packageConcessionItemId: String): Int = selectionMap[packageConcessionItemId]?.values?.sum() ?: 0

    /**
     * Every package item with alternates has as many alternates chosen as the package holds of it.
     */
    fun isValid(): Boolean = packageItems
            .filter { it.alternateItems.isNotEmpty() }
            .all { getPackageItemQuantity(it.id) == it.quantity }

    override fun addItemCounts(counts: MutableMap<String, Int>, quantity: Int) {
        super.addItemCounts(counts, quantity)
        packageItems.forEach { item ->
            if (item.alternateItems.isEmpty()) {
                // A fixed slot adds its own quantity for each package unit, so a slot of 2 in 3
                // packages adds 6.
                addCount(counts, item.id, item.quantity * quantity)
            } else {
                // Only alternates the slot lists are read from the map. An alternate chosen twice
                // in 3 packages adds 6 to that alternate's count.
                item.alternateItems.forEach { alternate ->
                    val count = getQuantity(item.id, alternate.id)
                    if (count > 0) addCount(counts, alternate.id, count * quantity)
                }
            }
        }
    }

    /**
     * Zero counts are removed before comparing, so an alternate that was never set and one set to
     * zero are equal.
     */
    override fun hasSameChoices(other: SelectionBase): Boolean =
            super.hasSameChoices(other) && other is PackageSelection &&
                    selectionMap.mapValues { it.value.filterValues { count -> count > 0 } } ==
                    other.selectionMap.mapValues { it.value.filterValues { count -> count > 0 } }

    /**
     * Only alternates with positive counts become child lines. Each line carries its slot id as
     * parent and is scaled by the order quantity. Fixed slots produce no child lines here.
     */
    override fun createAddToOrderModel(deliveryMode: Int, quantity: Int, redeemed: Boolean): AddToOrderModel =
            super.createAddToOrderModel(deliveryMode, quantity, redeemed).also { model ->
                model.PackageChildItems = selectionMap.entries
                        .flatMap { (packageItemId, alternates) ->
                            alternates.filter { it.value > 0 }.map { (alternateId, count) ->
                                AddToOrderModel().also { child ->
                                    child.ItemId = alternateId
                                    child.ParentSaleItemId = packageItemId
                                    child.Quantity = count * quantity
                                }
                            }
                        }
                        .toTypedArray()
            }

    override fun copyStateInto(copy: SelectionBase) {
        (copy as PackageSelection).selectionMap = selectionMap.mapValuesTo(linkedMapOf()) { it.value.toMutableMap() }
    }
}
