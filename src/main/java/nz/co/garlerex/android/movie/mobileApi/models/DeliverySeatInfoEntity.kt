/*
 * Holds a seat's row id, seat number, area number, and column and row index.
 */
package nz.co.garlerex.android.movie.mobileApi.models

data class DeliverySeatInfoEntity(
    private val rowId: String?,
    private val seatNumber: String?,
    private val areaNumber: Int?,
    private val columnIndex: Int?,
    private val rowIndex: Int?
)
