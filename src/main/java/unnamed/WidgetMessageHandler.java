package unnamed;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import nz.co.garlerex.android.movie.seatmapwidget.wrapper.SeatMapWidgetView;

/**
 * Hands a message of the seat picker page to the widget: kind 0 is a seat selection, kind 1 the
 * page's load result.
 */
public final class WidgetMessageHandler implements BridgeHandler {
    private final SeatMapWidgetView widget;
    private final int kind;

    public WidgetMessageHandler(SeatMapWidgetView widget, int kind) {
        this.widget = widget;
        this.kind = kind;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        if (kind == 0) {
            SeatMapWidgetView.onSeatSelectedMessage(widget, data, function);
        } else {
            SeatMapWidgetView.onWidgetLoadedMessage(widget, data, function);
        }
    }
}
