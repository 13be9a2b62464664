/*
 * Hosts a seat picker page inside a JavaScript-bridge WebView that loadSeatMap builds afresh on
 * every call, then sends the seat map data to the page as JSON through the "configureSeatMap"
 * bridge handler. The page calls back through the native handlers "seatSelected" and
 * "widgetLoaded", each registered with a WidgetMessageHandler bound to this view. The static
 * onWidgetLoadedMessage and onSeatSelectedMessage take a widget and message data and forward
 * events to the SeatMapWidgetViewHandler that loadSeatMap stored. hide, show, setSelectedIds and
 * validateSeatSelections do nothing until loadSeatMap has created the WebView.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;

import java.util.List;

import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.result.SeatMapLoadResult;
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.result.SeatMapSelectSeatResult;
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.result.SeatMapValidationResult;
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatMapMobileData;
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatMapSeat;

import kotlin.jvm.internal.Intrinsics;
import unnamed.NoOpCallBackFunction;
import nz.co.garlerex.android.movie.abc.R;
import unnamed.WidgetMessageHandler;

public final class SeatMapWidgetView extends LinearLayout implements SeatMapWidget {

	/**
	 * The current page host; it is null until loadSeatMap first runs and is replaced on each later
	 * call.
	 */
	private BridgeWebView webView;
	/**
	 * Receives load and seat-selection events; it is set by loadSeatMap, and the static message
	 * methods drop events while it is null.
	 */
	private SeatMapWidgetViewHandler widgetHandler;

	public SeatMapWidgetView(Context context) {
		this(context, null);
		Intrinsics.checkNotNullParameter(context, "context");
	}

	public SeatMapWidgetView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		Intrinsics.checkNotNullParameter(context, "context");
	}

	public SeatMapWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		Intrinsics.checkNotNullParameter(context, "context");
	}

	@Override
	public void hide() {
		View webView = this.webView;
		if (webView == null) {
			return;
		}

		webView.setVisibility(View.GONE);
	}

	@Override
	public void loadSeatMap(SeatMapMobileData seatMapMobileData,
													  SeatMapWidgetViewHandler handler) {
		Intrinsics.checkNotNullParameter(seatMapMobileData, "seatMapMobileData");
		Intrinsics.checkNotNullParameter(handler, "handler");

		// Any earlier WebView is detached and destroyed first, so the old page does not stay
		// beside the new one.
		BridgeWebView webView = this.webView;
		if (webView != null) {
			removeView(webView);
			webView.destroy();
		}

		webView = new BridgeWebView(getContext());
		webView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		this.webView = webView;

		addView(webView);

		{
			ApplicationInfo appInfo = getContext().getApplicationInfo();
			// Remote inspection of WebView contents is switched on only for debuggable builds;
			// this static setting applies to every WebView in the process.
			if ((appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
				WebView.setWebContentsDebuggingEnabled(true);
			}
		}

		{
			// The field is reset from child 0. If that child is a BridgeWebView it becomes the
			// page host; otherwise the field is set to null and the setup steps below are skipped.
			View view = getChildAt(0);
			if (view instanceof BridgeWebView) {
				this.webView = (BridgeWebView) view;
			} else {
				this.webView = null;
			}
			webView = this.webView;

			if (webView != null) {
				webView.setBackgroundColor(Color.TRANSPARENT);
			}
		}

		if (webView != null) {
			webView.setWebChromeClient(new WebChromeClient());
		}

		if (webView != null) {
			// The page location comes from the seat_picker_html_path string resource.
			webView.loadUrl(getContext().getString(R.string.seat_picker_html_path));
		}

		if (webView != null) {
			webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		}

		if (webView != null) {
			WebSettings settings = webView.getSettings();
			if (settings != null) {
				// Caching is off, so each load fetches the page anew.
				settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
			}
		}

		if (webView != null) {
			WebSettings settings = webView.getSettings();
			if (settings != null) {
				// DOM storage (localStorage and sessionStorage) is enabled for the page's scripts.
				settings.setDomStorageEnabled(true);
			}
		}

		// Native handlers are registered before the configuration call is sent to the page.
		registerNativeHandlers();

		{
			this.widgetHandler = handler;
			// The handler is stored first. The Gson form of the data is then passed to
			// "configureSeatMap", and the page's reply is discarded by a no-op callback.
			String json = new Gson().toJson(seatMapMobileData);
			if (json != null) {
				invokeConfigureSeatMapOnBridge(json);
			}
		}
	}

	@Override
	public void setSelectedIds(List<String> selectedSeatIds, OnSeatSelectedResult listener) {
		Intrinsics.checkNotNullParameter(selectedSeatIds, "selectedSeatIds");
		Intrinsics.checkNotNullParameter(listener, "listener");

		// Selected ids are sent as a JSON array, for example ["A1","A2"]. When there is no
		// WebView, the listener is never called.
		String json = new Gson().toJson(selectedSeatIds);
		Intrinsics.checkNotNull(json);
		invokeSetSelectedSeatIdsOnBridge(json, listener);
	}

	@Override
	public void show() {
		View webView = this.webView;
		if (webView == null) {
			return;
		}

		webView.setVisibility(View.VISIBLE);
	}

	@Override
	public void validateSeatSelections(SeatMapWidgetViewValidationHandler handler) {
		Intrinsics.checkNotNullParameter(handler, "handler");

		invokeValidateSeatSelectionOnBridge(handler);
	}

	/**
	 * Returns null for null data or for JSON that Gson parses to null, such as empty input;
	 * otherwise returns the seats of the parsed SeatMapSelectSeatResult.
	 */
	private List<SeatMapSeat> extractSelectedSeats(String data) {
		if (data == null) {
			return null;
		}

		SeatMapSelectSeatResult seatResult = new Gson().fromJson(data, SeatMapSelectSeatResult.class);
		if (seatResult == null) {
			return null;
		}

		return seatResult.getSeats();
	}

	private SeatMapValidationResult extractValidationResult(String data) {
		if (data == null) {
			return null;
		}

		return new Gson().fromJson(data, SeatMapValidationResult.class);
	}

	private void invokeConfigureSeatMapOnBridge(String json) {
		if (json == null) {
			return;
		}

		BridgeWebView webView = this.webView;
		if (webView == null) {
			return;
		}

		webView.callHandler("configureSeatMap", json, new NoOpCallBackFunction());
	}

	private void invokeSetSelectedSeatIdsOnBridge(String json, OnSeatSelectedResult listener) {
		BridgeWebView webView = this.webView;
		if (webView == null) {
			return;
		}

		// The page's reply is parsed as a SetSelectedSeatResult and handed to the listener; a
		// reply that parses to null fails the non-null check and throws inside the callback.
		webView.callHandler("setSelectedSeats", json, data -> {
			Intrinsics.checkNotNullParameter(listener, "listener");
			SetSelectedSeatResult result = new Gson().fromJson(data, SetSelectedSeatResult.class);
			Intrinsics.checkNotNull(result);

			listener.onResult(result);
		});
	}

	private void invokeValidateSeatSelectionOnBridge(SeatMapWidgetViewValidationHandler handler) {
		BridgeWebView webView = this.webView;
		if (webView == null) {
			return;
		}

		// Sends an empty payload. A null or missing result is reported to the handler as status
		// false with no violations.
		webView.callHandler("validateSelection", "", data -> {
			Intrinsics.checkNotNullParameter(this, "widget");
			Intrinsics.checkNotNullParameter(handler, "handler");
			SeatMapValidationResult result = extractValidationResult(data);
			handler.onWidgetValidated(result != null ? result.getStatus() : false, result != null ? result.getViolations() : null);
		});
	}

	private void registerNativeHandlers() {
		BridgeWebView webView = this.webView;
		if (webView != null) {
			webView.registerHandler("seatSelected", new WidgetMessageHandler(this, 0));
		}

		if (webView != null) {
			webView.registerHandler("widgetLoaded", new WidgetMessageHandler(this, 1));
		}
	}

	public static void onWidgetLoadedMessage(SeatMapWidgetView widget,
																			 String data,
																			 CallBackFunction function) {
		Intrinsics.checkNotNullParameter(widget, "widget");

		// Loading counts as complete only when the reply parses and its success flag is true; null
		// or empty data gives LoadingFailed. The reply is parsed even when no handler is set.
		SeatMapLoadResult result = new Gson().fromJson(data, SeatMapLoadResult.class);
		SeatMapWidgetViewHandler widgetHandler = widget.widgetHandler;
		if (widgetHandler == null) {
			return;
		}

		widgetHandler.onWidgetStartResult(result != null && result.getSuccess()
				? SeatMapWidgetViewStatus.LoadingComplete
				: SeatMapWidgetViewStatus.LoadingFailed);
	}

	public static void onSeatSelectedMessage(SeatMapWidgetView widget,
																					 String data,
																					 CallBackFunction function) {
		String jsFuncSeatSelected = "seatSelected";
		Intrinsics.checkNotNullParameter(jsFuncSeatSelected, "jsFuncSeatSelected");
		Intrinsics.checkNotNullParameter(widget, "widget");
		// The page is answered with an acknowledgement string before the seats are parsed;
		// function is used without a check, so it must not be null.
		function.onCallBack(jsFuncSeatSelected + " exe, response data from native");

		List<SeatMapSeat> seats = widget.extractSelectedSeats(data);
		SeatMapWidgetViewHandler widgetHandler = widget.widgetHandler;
		if (widgetHandler == null) {
			return;
		}

		// Every seat message is reported as SelectionChanged, with seats null when the data is
		// missing or parses to null.
		widgetHandler.onWidgetSeatSelected(seats, SeatMapWidgetViewStatus.SelectionChanged);
	}

	// Response to "configureSeatMap" is ignored.
	public static void configureSeatMapAck(String data) {
	}
}
