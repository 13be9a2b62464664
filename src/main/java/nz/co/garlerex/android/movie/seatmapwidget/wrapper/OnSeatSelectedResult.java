/*
 * Callback through which SeatMapWidget.setSelectedIds reports its SetSelectedSeatResult.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper;

public interface OnSeatSelectedResult {
    void onResult(SetSelectedSeatResult result);
}
