/*
 * Widget status codes, each with a fixed integer from LoadingFailed 0 to SelectionChanged 2, read
 * through getRawValue.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper;

public enum SeatMapWidgetViewStatus {
	LoadingFailed(0), LoadingComplete(1), SelectionChanged(2);

	private final int rawValue;

	SeatMapWidgetViewStatus(int rawValue) {
		this.rawValue = rawValue;
	}

	public final int getRawValue() {
		return rawValue;
	}
}
