/*
 * Fetches the app's settings from an OData "Settings" endpoint and delivers them as an RxJava
 * Single. getSettings builds the filtered URL and the headers once, then wraps them in a
 * SingleCreate whose subscribe action comes back through startSettingsRequest. That path enqueues
 * a SettingsRequest on the Volley queue, and the request reports success to the emitter itself.
 * Failures go through the error listener to deliverError and become SettingsApiException values.
 * jsonMappers is package-visible so SettingsRequest can read the mappers when it converts the
 * response.
 */
package nz.co.garlerex.android.movie.abc.feature.settings;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.SettingsMapping;
import nz.co.garlerex.android.movie.mobileApi.service.MobileApiRequest;

import unnamed.CallbackDispatcher;
import unnamed.ODataRequest;
import unnamed.ODataRequestBuilder;
import unnamed.ResponseRouter;
import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.SingleEmitter;

public final class SettingsApiImpl implements SettingsApi {

	private final ConnectivitySettings connectivitySettings;
	private final RequestQueue requestQueue;
	/**
	 * Read by SettingsRequest when it converts parsed settings to JSON, which is why it is not
	 * private.
	 */
	final JsonElementMapper jsonMappers;

	@Inject
	public SettingsApiImpl(ConnectivitySettings connectivitySettings, RequestQueue requestQueue, JsonElementMapper jsonMappers) {
		this.connectivitySettings = connectivitySettings;
		this.requestQueue = requestQueue;
		this.jsonMappers = jsonMappers;
	}

	@Override
	public Single getSettings() {
		ODataRequest oDataRequest = getSettingsRequest();
		String requestUrl = getSettingsRequestUrl(oDataRequest);
		HashMap<String, String> requestHeaders = getSettingsRequestHeaders(oDataRequest);

		// The URL and headers are fixed when getSettings is called, but SingleCreate runs its
		// source only on subscription, so no network request is made until a subscriber arrives.
		return new SingleCreate(new CallbackDispatcher(this, 21, requestUrl, requestHeaders));
	}

	private ODataRequest getSettingsRequest() {
		// Builds the base request for the Settings entity set from the configured OData service
		// URL, with JsonObject as the result type.
		return new ODataRequestBuilder(connectivitySettings.getODataUrl(),
				"2.0")
				.buildRequest(JsonObject.class, "Settings");
	}

	private HashMap<String, String> getSettingsRequestHeaders(ODataRequest settingsRequest) {
		HashMap<String, String> requestHeaders = (new HashMap<>());
		String contentType = settingsRequest.contentType;
		// The same content type is used for sending and for accepting.
		requestHeaders.put("Content-Type", contentType);
		requestHeaders.put("Accept", contentType);
		requestHeaders.put("DataServiceVersion", settingsRequest.dataServiceVersion);
		requestHeaders.put("Prefer", "return-content");

		// Added last, so any header the connectivity settings supply under one of the names above
		// replaces that default value.
		requestHeaders.putAll(connectivitySettings.getRequestHeaders());

		return requestHeaders;
	}

	private String getSettingsRequestUrl(ODataRequest settingsRequest) {
		StringBuilder filterBuilder = new StringBuilder();
		// The filter keeps IDs that start with "mobile_" (compared lower-case), adds listed keys
		// that lack the prefix, and then removes excluded keys. With one other key "Foo" and one
		// excluded key "Bar", the result is (startswith(tolower(ID), 'mobile_') or tolower(ID) eq
		// 'foo') and tolower(ID) ne 'bar'.
		filterBuilder.append(String.format("(startswith(tolower(ID), '%s')", "mobile_"));

		// Add known key exceptions.
		for (String settingKey : SettingsMapping.otherSettings) {
			// Keys are lower-cased with Locale.ROOT so the match against tolower(ID) does not
			// depend on the device locale, and a null key throws NullPointerException.
			filterBuilder.append(String.format(" or tolower(ID) eq '%s'", Objects.requireNonNull(settingKey).toLowerCase(Locale.ROOT)));
		}

		// Add excluded keys.
		for (String settingKey : SettingsMapping.excludedSettings) {
			filterBuilder.append(String.format(") and tolower(ID) ne '%s'", Objects.requireNonNull(settingKey).toLowerCase(Locale.ROOT)));
		}

		// This changes the request passed in, so the URL built below includes the filter and the
		// ID,Value projection.
		settingsRequest.filter = filterBuilder.toString();
		settingsRequest.select = "ID,Value";

		return settingsRequest.getODataUrl();
	}

	// Entry point for the subscribe action created in getSettings.
	public static void startSettingsRequest(SettingsApiImpl settingsApi, String requestUrl, HashMap requestHeaders,
			SingleEmitter emitter) {
		buildSettingsRequest(settingsApi, requestUrl, requestHeaders, emitter);
	}

	private static void buildSettingsRequest(SettingsApiImpl settingsApi, String requestUrl, HashMap requestHeaders,
			SingleEmitter observer) {
		Request request = new SettingsRequest(requestUrl, settingsApi, requestHeaders, observer, settingsApi.getErrorListener(observer));
		// With zero retries, a timeout or failure is reported after a single attempt, using the
		// shared mobile API timeout.
		request.setRetryPolicy(new DefaultRetryPolicy(MobileApiRequest.DEFAULT_TIMEOUT_MS,
				0,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

		// Volley sends the request on its own threads, and the outcome reaches the emitter through
		// SettingsRequest.deliverResponse or the error listener.
		settingsApi.requestQueue.add(request);
	}

	private Response.ErrorListener getErrorListener(final SingleEmitter observer) {
		return new ResponseRouter(observer, 28);
	}

	// Entry point for the error listener created in getErrorListener.
	public static void deliverError(SingleEmitter observer, VolleyError error) {
		onSettingsError(observer, error);
	}

	private static void onSettingsError(final SingleEmitter observer, VolleyError error) {
		NetworkResponse networkResponse = error.networkResponse;
		// An error with no HTTP response at all counts as a network error.
		if (null == networkResponse) {
			observer.onError(new SettingsApiException(SettingsFetchError.NETWORK));
			return;
		}

		// Only status 500 maps to SERVER, so any other status, such as 404 or 503, falls through
		// to NETWORK.
		if (networkResponse.statusCode == 500) {
			observer.onError(new SettingsApiException(SettingsFetchError.SERVER));
			return;
		}

		observer.onError(new SettingsApiException(SettingsFetchError.NETWORK));
	}
}
