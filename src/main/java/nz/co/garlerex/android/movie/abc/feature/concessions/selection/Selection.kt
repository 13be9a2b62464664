package nz.co.garlerex.android.movie.abc.feature.concessions.selection

import nz.co.garlerex.android.movie.abc.feature.concessions.PurchasableConcession
import nz.co.garlerex.android.movie.abc.feature.concessions.smartmodifiers.SelectedSmartModifier
import nz.co.garlerex.android.movie.abc.feature.deals.data.SimpleConcessionDeal
import unnamed.AddToOrderModel
import unnamed.SeatInfo
import java.util.UUID

/**
 * A concession the customer has chosen, with its quantity and options
 */
interface Selection {
    val id: UUID
    val concession: PurchasableConcession
    val itemId: String
    var quantity: Int
    var recognitionQuantity: Int
    var deliverySeats: Set<SeatInfo>?
    var comment: String?
    var smartModifiers: List<SelectedSmartModifier>
    var voucherBarcode: String?
    val hasDeal: Boolean
    val dealDefinitionId: String?
    val dealDescription: String?
    val priceInCents: Int
    val priceInCentsForBaseItem: Int
    val priceInCentsForSmartModifiers: Int
    val costInCents: Int
    val retailCostInCents: Int
    val pointsCost: Double
    val quantityTotalForSellingLimit: Int
    val requiredItemsToAddOneMore: Map<String, Int>

    fun applyDeal(concessionDeal: SimpleConcessionDeal?)

    /**
     * @return Units of each item with selling limits that the given quantity of this selection takes
     */
    fun selectedItemsWithSellingLimits(quantity: Int): Map<String, Int>

    /**
     * Adds the quantities of an equal selection to this one
     * @return Whether the other selection was merged
     */
    fun tryMergeFrom(other: Selection): Boolean

    fun getAddToOrderModels(deliveryMode: Int): List<AddToOrderModel>

    fun clone(): Selection
}
