/*
 * Holds the seat map state between the fragment and the picker. buildSeatMap converts the theatre
 * through the adapter, indexes every seat by id and seeds the current selection. Later picker
 * callbacks replace that selection, emitting companion and wheelchair warnings or
 * refused-selection events through the subjects. selectedSeats turns the current picks back into
 * order seats using the area categories captured at build time. seatIdsOf and selectedSeatsSet
 * find no seats until buildSeatMap has run, because the id index starts empty.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.seat

import com.google.inject.Inject
import io.reactivex.subjects.PublishSubject
import nz.co.garlerex.android.framework.model.seating.Theatre
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.settings.SeatingSettings
import nz.co.garlerex.android.movie.abc.feature.dialog.DialogInfo
import nz.co.garlerex.android.movie.abc.feature.seatmap.SeatMapModelAdapter
import nz.co.garlerex.android.movie.abc.feature.seatmap.SeatMapService
import nz.co.garlerex.android.movie.abc.feature.seatmap.SeatMapTicketFirstConfig
import nz.co.garlerex.android.movie.abc.feature.seatmap.toSelectedSeat
import nz.co.garlerex.android.movie.abc.models.SelectedSeatUtils
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.SeatMapWidgetViewStatus
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.SetSelectedSeatResult
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.result.SeatMapViolatedSeatSelectionRule
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatMapMobileData
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatMapSeat
import unnamed.SeatAllocationArea
import unnamed.SeatInfo

/**
 * The state of the ticket-first seat map: the theatre, the map built from it, the seats picked in
 * it, and the warnings the picks raise.
 */
class SeatMapWidgetViewModel @Inject constructor(
    private val seatMapModelAdapter: SeatMapModelAdapter,
    private val seatMapService: SeatMapService,
    private val seatingSettings: SeatingSettings,
    private val orderState: OrderState,
    private val errorPresenter: IErrorPresenter
) {
    /**
     * Publish subjects replay nothing, so only subscribers present when an event fires receive it.
     */
    val manualSeatSelectionInvalidEvent: PublishSubject<SetSelectedSeatResult> = PublishSubject.create()

    val companionSeatWarningEvent: PublishSubject<Pair<String, List<SeatMapSeat>>> = PublishSubject.create()

    val wheelchairSeatWarningEvent: PublishSubject<Pair<String, List<SeatMapSeat>>> = PublishSubject.create()

    var theatre: Theatre? = null

    var seatMap: SeatMapMobileData? = null
        private set

    /**
     * This and the seat index are filled by buildSeatMap and replaced on each rebuild.
     */
    private var areaCategoriesByCode: Map<String, SeatAllocationArea> = emptyMap()

    private var seatsById: Map<String, SeatMapSeat> = emptyMap()

    private var currentSelectedSeats: List<SeatMapSeat> = emptyList()

    /**
     * Builds the map from the theatre with the order's selected seats and its friends' seats. The
     * picker starts with the selected and reserved seats picked, so the current selection does too.
     */
    fun buildSeatMap(): SeatMapMobileData? {
        val theatre = theatre ?: return null
        // If two area categories share a code, associateBy keeps the last one.
        areaCategoriesByCode = theatre.AreaCategories.orEmpty().associateBy { it.AreaCategoryCode }
        val friendSeats = orderState.friendsBookingInfo?.seats?.toList()
        val data = seatMapModelAdapter.getSeatMapWidgetConfig(
            theatre,
            friendSeats,
            orderState.selectedSeats.selectedSeats,
            SeatMapTicketFirstConfig
        )
        // Seats from all areas are indexed by id; if two seats share an id, the later one wins.
        seatsById = data.props.data.seatLayout.areas.flatMap { it.seats }.associateBy { it.id }
        // The linked set keeps the selected ids first, then adds reserved ids not already present.
        // Ids missing from the index are dropped by the lookup below.
        val pickedIds = LinkedHashSet<String>()
        data.props.selectedSeatIds.filterNotNullTo(pickedIds)
        pickedIds.addAll(data.props.data.reservedSeatIds)
        currentSelectedSeats = pickedIds.mapNotNull { seatsById[it] }
        // The map is stored last, so a view created afterwards finds a map whose seat index and
        // selection are already in place.
        seatMap = data
        return data
    }

    /**
     * Each input seat is matched by a linear search over all seats on area, row and column. Seats
     * with no match are dropped.
     */
    fun seatIdsOf(seats: List<SeatInfo>): List<String> = seats.mapNotNull { seat ->
        seatsById.values.firstOrNull {
            it.position.areaNumber == seat.AreaNumber &&
                it.position.rowNumber == seat.RowIndex &&
                it.position.columnNumber == seat.ColumnIndex
        }?.id
    }

    /**
     * A selection the picker refuses is reported; one it takes becomes the current selection.
     */
    fun selectedSeatsSet(seatIds: List<String>, result: SetSelectedSeatResult) {
        if (result.success) {
            // Ids the map does not know are left out of the new selection.
            currentSelectedSeats = seatIds.mapNotNull { seatsById[it] }
        } else {
            manualSeatSelectionInvalidEvent.onNext(result)
        }
    }

    fun seatStatusUpdated(status: SeatMapWidgetViewStatus) {
        // Statuses other than a failed load are ignored.
        if (status == SeatMapWidgetViewStatus.LoadingFailed) {
            errorPresenter.showError(R.string.message_generic_network_error)
        }
    }

    /**
     * The warnings compare the new selection with the previous one, so they run before it is
     * replaced.
     */
    fun selectedSeatsUpdated(selectedSeats: List<SeatMapSeat>?) {
        val seats = selectedSeats.orEmpty()
        if (seatingSettings.showCompanionSeatPurchaseWarning &&
            seatMapService.isLatestSelectionCompanionSeat(seats, currentSelectedSeats)
        ) {
            companionSeatWarningEvent.onNext(Pair(seatMapService.getCompanionSeatWarningMessage().message, seats))
        }
        if (seatingSettings.showSpecialSeatPurchaseWarning &&
            seatMapService.isLatestSelectionWheelchairSeatIn(seats, currentSelectedSeats)
        ) {
            wheelchairSeatWarningEvent.onNext(Pair(seatMapService.getWheelchairSeatWarningMessage().message, seats))
        }
        // A null selection from the picker becomes an empty current selection.
        currentSelectedSeats = seats
    }

    val selectedSeats: List<SeatInfo>
        get() = currentSelectedSeats.map {
            // Each seat records whether in-seat delivery is enabled for its area category, using
            // the categories captured at build time.
            it.toSelectedSeat(SelectedSeatUtils.isInSeatDeliveryEnabled(it.areaCategoryId, areaCategoriesByCode))
        }

    /**
     * Enough once the picks reach the map's lower limit; with no map there is nothing to pick.
     */
    fun enoughSeatsHaveBeenSelected(): Boolean {
        val limits = seatMap?.props?.data?.seatSelectionLimits ?: return false
        // For example, with a minimum of 2, one pick returns false and two return true. The
        // emptiness check still requires at least one pick when the minimum is 0.
        return currentSelectedSeats.isNotEmpty() && currentSelectedSeats.size >= limits.min
    }

    fun validationErrorMessage(violations: List<SeatMapViolatedSeatSelectionRule>?): DialogInfo? =
        seatMapService.getSeatingValidationErrorMessage(violations)
}
