/*
 * Connects the seat picker view to SeatMapWidgetViewModel. Picker callbacks go to the view model
 * first and then to the selection-changed listener. The host's calls, such as setting the theatre,
 * building the map, presetting seats and validating, go through the view model to the picker. The
 * built map lives in the view model, so onViewCreated loads a map built earlier, and
 * setupSeatingMap loads directly when the view already exists. Any call that needs the picker does
 * nothing while there is no view.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.seat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import nz.co.garlerex.android.framework.model.seating.Theatre
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.dialog.DialogInfo
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.SeatMapWidgetView
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.SeatMapWidgetViewHandler
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.SeatMapWidgetViewStatus
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatMapSeat
import unnamed.SeatInfo

/**
 * Hosts the seat picker for the ticket-first flow. The host may hand over the theatre and build the
 * map before this fragment has a view; the map is then loaded once the view exists.
 */
class SeatMapWidgetFragment : Fragment() {

    interface SeatSelectionChangedListener {
        fun onSeatSelectionChanged()
    }

    interface SeatValidationHandler {
        fun onSeatValidated(isValid: Boolean, dialogInfo: DialogInfo?)
    }

    /**
     * The view model is taken from the injector when the fragment is created. The theatre and a
     * built map can therefore be held before onCreateView runs.
     */
    val widgetViewModel: SeatMapWidgetViewModel =
        Injection.getInjector().getInstance(SeatMapWidgetViewModel::class.java)

    private var seatMapView: SeatMapWidgetView? = null

    private var seatSelectionChangedListener: SeatSelectionChangedListener? = null

    private val widgetHandler = object : SeatMapWidgetViewHandler {
        override fun onWidgetStartResult(status: SeatMapWidgetViewStatus) {
            // The view model acts only on a failed load, which it reports as a network error.
            widgetViewModel.seatStatusUpdated(status)
        }

        override fun onWidgetSeatSelected(selectedSeats: List<SeatMapSeat>?, status: SeatMapWidgetViewStatus) {
            // The view model runs its warnings and replaces its selection before the listener is
            // told, so the listener reads the new selectedSeats.
            widgetViewModel.selectedSeatsUpdated(selectedSeats)
            seatSelectionChangedListener?.onSeatSelectionChanged()
        }
    }

    val selectedSeats: List<SeatInfo>
        get() = widgetViewModel.selectedSeats

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_seat_map_widget, container, false)
        seatMapView = view.findViewById(R.id.seat_map_widget_view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        widgetViewModel.seatMap?.let { seatMapView?.loadSeatMap(it, widgetHandler) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After the view is destroyed, loads, presets and validations become no-ops until a new
        // view is created.
        seatMapView = null
    }

    fun setSeatLayoutData(theatre: Theatre) {
        // This only stores the theatre; setupSeatingMap must follow to build the map.
        widgetViewModel.theatre = theatre
    }

    fun setupSeatingMap() {
        // With no theatre set, nothing is loaded and the listener is not told.
        val seatMap = widgetViewModel.buildSeatMap() ?: return
        seatMapView?.loadSeatMap(seatMap, widgetHandler)
        // The listener is told even without a view, because building the map reset the view
        // model's selection from the order's seats.
        seatSelectionChangedListener?.onSeatSelectionChanged()
    }

    fun setSelectedSeats(seats: List<SeatInfo>) {
        // Seats that are not in the built map are dropped before the ids go to the picker.
        val seatIds = widgetViewModel.seatIdsOf(seats)
        seatMapView?.setSelectedIds(seatIds) { result ->
            widgetViewModel.selectedSeatsSet(seatIds, result)
            seatSelectionChangedListener?.onSeatSelectionChanged()
        }
    }

    fun enoughSeatsHaveBeenSelected(): Boolean = widgetViewModel.enoughSeatsHaveBeenSelected()

    /**
     * A failed validation comes with the message for its first broken rule.
     */
    fun validateSelections(handler: SeatValidationHandler) {
        // Without a view the handler is never called, so a host waiting on it gets no answer.
        seatMapView?.validateSeatSelections { isValid, violations ->
            handler.onSeatValidated(isValid, if (isValid) null else widgetViewModel.validationErrorMessage(violations))
        }
    }

    fun setSeatSelectionChangedListener(listener: SeatSelectionChangedListener) {
        seatSelectionChangedListener = listener
    }
}
