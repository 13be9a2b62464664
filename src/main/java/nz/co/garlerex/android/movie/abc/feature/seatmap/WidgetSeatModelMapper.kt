@file:JvmName("WidgetSeatModelMapperKt")

package nz.co.garlerex.android.movie.abc.feature.seatmap

import nz.co.garlerex.android.movie.abc.models.Seat
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatMapSeat
import unnamed.SeatInfo

/**
 * The seat picked on the seat map as the order's seat: its area, row and column place it.
 */
fun SeatMapSeat.toDomainSeat(): Seat =
    Seat(rowLabel + label.orEmpty(), null, rowLabel, label, false).apply {
        areaCategoryCode = this@toDomainSeat.areaCategoryId
        areaNumber = position.areaNumber
        rowIndex = position.rowNumber
        columnIndex = position.columnNumber
    }

/**
 * The seat picked on the seat map as a selected seat of the order state.
 */
fun SeatMapSeat.toSelectedSeat(isInSeatDeliveryEnabled: Boolean): SeatInfo =
    SeatInfo(rowLabel, label, areaCategoryId, isInSeatDeliveryEnabled).apply {
        AreaNumber = position.areaNumber
        RowIndex = position.rowNumber
        ColumnIndex = position.columnNumber
    }
