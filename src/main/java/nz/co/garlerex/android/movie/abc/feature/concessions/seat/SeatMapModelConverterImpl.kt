/*
 * Makes one pass over the theatre's areas, rows and seats. Along the way it builds each seat's
 * picker model, its availability entry and the set of reserved ids. It then adds seats already
 * taken by the area categories and derives the layout bounds from the areas. The selection limits
 * come from the ticketing config. The layout's seats, the order's selected seats, the friends'
 * seats and the categories' picks all pass through seatId, which is what lets the picker match
 * them.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.seat

import nz.co.garlerex.android.framework.model.seating.Theatre
import nz.co.garlerex.android.movie.abc.feature.seatmap.SeatMapSeatFirstConfig
import nz.co.garlerex.android.movie.abc.feature.seatmap.SeatMapTicketingConfig
import nz.co.garlerex.android.movie.abc.models.Seat
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatMapArea
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatMapAreaCategory
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatMapAreaCategorySeatSelectionLimit
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatMapScreen
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatMapScreenBoundary
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatMapSeat
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatMapSeatAvailability
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatMapSeatAvailabilityStatus
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatMapSeatLayout
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatMapSeatLayoutBoundary
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatMapSeatPosition
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatMapSeatSelectionLimits
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatMapSeatType
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatMapSeatingData
import unnamed.SeatAllocationArea
import unnamed.SeatPosition
import unnamed.SeatStatus
import unnamed.SeatInfo
import unnamed.SeatMapSeat as TheatreSeat

/**
 * Turns the theatre layout from the backend into the seat picker's seating data. A seat's id is
 * built from its area, row and column, so seats of the order, of friends and of the picker meet
 * under one id.
 */
class SeatMapModelConverterImpl(private val theatre: Theatre) {

    /**
     * Returns the ids of the given selected seats and the seating data. Seat-first ticketing lets
     * up to its ticket count be picked; otherwise each area category takes exactly the seats its
     * tickets need, and a layout without tickets to seat takes one seat.
     */
    fun prepareSeatingData(
        selectedSeats: List<SeatInfo>?,
        friendSeats: List<Seat>?,
        ticketingConfig: SeatMapTicketingConfig?,
        areaCategoriesByCode: Map<String, SeatAllocationArea>
    ): Pair<List<String>, SeatMapSeatingData> {
        // Null areas give an empty layout, and every bound below then falls back to 0.0.
        val areas = theatre.Areas.orEmpty()
        val seatAvailabilities = mutableListOf<SeatMapSeatAvailability>()
        // The linked set keeps first-seen order and drops duplicates. A seat that is reserved in
        // the layout and also listed in a category's selected seats therefore appears once.
        val reservedSeatIds = linkedSetOf<String>()
        val layoutAreas = areas.map { area ->
            val seats = mutableListOf<SeatMapSeat>()
            area.Rows.orEmpty().forEach { row ->
                row.Seats.orEmpty().forEach { seat ->
                    val position = seat.Position ?: return@forEach
                    // The id is built as area, row, column. The position passed just below is
                    // given as area, column, row, so keep both orders in step when changing
                    // either.
                    val id = seatId(position.AreaNumber, position.RowIndex, position.ColumnIndex)
                    seats.add(
                        SeatMapSeat(
                            id,
                            area.AreaCategoryCode.orEmpty(),
                            SeatMapSeatPosition(position.AreaNumber, position.ColumnIndex, position.RowIndex),
                            seat.SeatsInGroup.orEmpty().map { seatId(it.AreaNumber, it.RowIndex, it.ColumnIndex) }.toMutableList(),
                            seat.Id,
                            row.PhysicalName.orEmpty(),
                            seatType(seat)
                        )
                    )
                    // Every positioned seat gets exactly one availability entry. A Reserved status
                    // maps to AVAILABLE here and is marked through the reserved id list instead.
                    seatAvailabilities.add(SeatMapSeatAvailability(id, availability(seat.Status)))
                    if (seat.Status == SeatStatus.Reserved) {
                        reservedSeatIds.add(id)
                    }
                }
            }
            SeatMapArea(area.Number, area.AreaCategoryCode.orEmpty(), area.Description, seats)
        }.toMutableList()

        // Seats already picked for each area category are treated as reserved. Their ids use the
        // same format, so they match layout seats.
        areaCategoriesByCode.values.forEach { category ->
            category.SelectedSeats.orEmpty().forEach {
                reservedSeatIds.add(seatId(it.AreaNumber, it.RowIndex, it.ColumnIndex))
            }
        }

        // The left bound is the smallest area Left, the right bound is the largest Left plus
        // Width, and the top is the smallest Top. For example, areas at Left 10 with Width 50 and
        // at Left 70 with Width 20 give left 10 and right 90.
        val left = areas.minOfOrNull { it.Left } ?: 0.0
        val right = areas.maxOfOrNull { it.Left + it.Width } ?: 0.0
        val top = areas.minOfOrNull { it.Top } ?: 0.0
        val screenBoundary = SeatMapScreenBoundary(left, right, top)
        // The same left, right and top values bound both the seat layout and the screen.
        val seatLayout = SeatMapSeatLayout(0, SeatMapSeatLayoutBoundary(left, right, top), screenBoundary, layoutAreas)

        // A selected seat missing any of its area, row or column is dropped. The returned id list
        // can therefore be shorter than the input.
        val selectedSeatIds = selectedSeats.orEmpty().mapNotNull { seat ->
            val areaNumber = seat.AreaNumber ?: return@mapNotNull null
            val rowIndex = seat.RowIndex ?: return@mapNotNull null
            val columnIndex = seat.ColumnIndex ?: return@mapNotNull null
            seatId(areaNumber, rowIndex, columnIndex)
        }
        // Unlike the selected seats, a null friends list stays null in the seating data instead of
        // becoming empty.
        val friendSeatIds = friendSeats?.mapNotNull { seat ->
            val areaNumber = seat.areaNumber ?: return@mapNotNull null
            val rowIndex = seat.rowIndex ?: return@mapNotNull null
            val columnIndex = seat.columnIndex ?: return@mapNotNull null
            seatId(areaNumber, rowIndex, columnIndex)
        }

        val seatingData = SeatMapSeatingData(
            seatLayout,
            areaCategoriesByCode.values.map { SeatMapAreaCategory(it.AreaCategoryCode.orEmpty(), it.Name) },
            SeatMapScreen(null, screenBoundary),
            seatAvailabilities,
            reservedSeatIds.toList(),
            friendSeatIds,
            selectionLimits(ticketingConfig, areaCategoriesByCode)
        )
        // The first part is the ids of the given selected seats, and the second is the full
        // seating data for the picker.
        return Pair(selectedSeatIds, seatingData)
    }

    private fun selectionLimits(
        ticketingConfig: SeatMapTicketingConfig?,
        areaCategoriesByCode: Map<String, SeatAllocationArea>
    ): SeatMapSeatSelectionLimits {
        // Seat-first ticketing allows between one and the ticket maximum, with no limits per area
        // category.
        if (ticketingConfig is SeatMapSeatFirstConfig) {
            return SeatMapSeatSelectionLimits(1, ticketingConfig.maxTicketsAllowed, null)
        }
        val limitsPerAreaCategory = mutableMapOf<String, SeatMapAreaCategorySeatSelectionLimit>()
        // Only categories with a positive SeatsToAllocate get a limit, and its minimum and maximum
        // are both that count.
        areaCategoriesByCode.forEach { (code, category) ->
            if (category.SeatsToAllocate > 0) {
                limitsPerAreaCategory[code] = SeatMapAreaCategorySeatSelectionLimit(category.SeatsToAllocate, category.SeatsToAllocate)
            }
        }
        // For example, categories needing 2 and 3 seats give a total of 5, so exactly 5 must be
        // picked. If no category needs any seats, the picker falls back to exactly one seat.
        val seatsToAllocate = limitsPerAreaCategory.values.sumOf { it.max }
        return if (seatsToAllocate > 0) {
            SeatMapSeatSelectionLimits(seatsToAllocate, seatsToAllocate, limitsPerAreaCategory)
        } else {
            SeatMapSeatSelectionLimits(1, 1, null)
        }
    }

    /**
     * A null status and every unlisted status, Reserved included, count as available.
     */
    private fun availability(status: SeatStatus?): SeatMapSeatAvailabilityStatus = when (status) {
        SeatStatus.Sold -> SeatMapSeatAvailabilityStatus.SOLD
        SeatStatus.House -> SeatMapSeatAvailabilityStatus.HOUSE
        SeatStatus.Broken -> SeatMapSeatAvailabilityStatus.BROKEN
        else -> SeatMapSeatAvailabilityStatus.AVAILABLE
    }

    /**
     * Wheelchair and companion styles keep their type; a seat grouped with others is a sofa seat,
     * left, middle or right by its column among the group.
     */
    private fun seatType(seat: TheatreSeat): SeatMapSeatType {
        // The match is a case-insensitive substring. Wheelchair is checked first, so a style
        // containing both words is typed as wheelchair.
        val style = seat.SeatStyle.orEmpty().uppercase()
        if (style.contains("WHEELCHAIR")) {
            return SeatMapSeatType.WHEELCHAIR
        }
        if (style.contains("COMPANION")) {
            return SeatMapSeatType.COMPANION
        }
        val group = seat.SeatsInGroup.orEmpty()
        val column = seat.Position?.ColumnIndex
        // A seat alone in its group, or one without a column, is a normal seat.
        if (group.size < 2 || column == null) {
            return SeatMapSeatType.NORMAL
        }
        val columns = group.map(SeatPosition::ColumnIndex)
        // For a group in columns 4, 5 and 6, column 4 is left, 6 is right and 5 is middle. The
        // branches are tried in order, so a group whose columns are all equal makes every seat
        // left.
        return when (column) {
            columns.minOrNull() -> SeatMapSeatType.SOFA_LEFT
            columns.maxOrNull() -> SeatMapSeatType.SOFA_RIGHT
            else -> SeatMapSeatType.SOFA_MIDDLE
        }
    }

    /**
     * For example, area 1, row 3, column 12 gives the id "1-3-12".
     */
    private fun seatId(areaNumber: Int, rowIndex: Int, columnIndex: Int) = "$areaNumber-$rowIndex-$columnIndex"
}
