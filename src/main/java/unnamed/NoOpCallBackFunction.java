package unnamed;

import com.github.lzyzsd.jsbridge.CallBackFunction;

import nz.co.garlerex.android.movie.seatmapwidget.wrapper.SeatMapWidgetView;

/**
 * The page's reply to configureSeatMap, which the widget does not act on.
 */
public final class NoOpCallBackFunction implements CallBackFunction {
    @Override
    public void onCallBack(String data) {
        SeatMapWidgetView.configureSeatMapAck(data);
    }
}
