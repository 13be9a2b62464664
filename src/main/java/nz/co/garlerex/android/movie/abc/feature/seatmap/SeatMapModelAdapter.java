/*
 * Declares the contract for turning a theatre layout, its seats, a seat info list and a ticketing
 * config into the SeatMapMobileData that configures the seat map widget.
 */
package nz.co.garlerex.android.movie.abc.feature.seatmap;

import java.util.List;

import nz.co.garlerex.android.framework.model.seating.Theatre;
import nz.co.garlerex.android.movie.abc.models.Seat;
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatMapMobileData;

import unnamed.SeatInfo;

public interface SeatMapModelAdapter {

    SeatMapMobileData getSeatMapWidgetConfig(Theatre theatre,
                                             List<Seat> seats,
                                             List<? extends SeatInfo> seatInfoResponse,
                                             SeatMapTicketingConfig ticketingConfig);
}
