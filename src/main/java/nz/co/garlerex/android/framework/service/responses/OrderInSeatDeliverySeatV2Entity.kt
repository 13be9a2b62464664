/*
 * Holds one seat's row and column labels, area number and zero-or-more grid indices for delivery.
 */
package nz.co.garlerex.android.framework.service.responses

data class OrderInSeatDeliverySeatV2Entity(
    val rowDisplay: String,
    val columnDisplay: String,
    val areaNumber: Int,
    val columnIndex: Int,
    val rowIndex: Int)
