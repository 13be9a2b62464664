/*
 * A Volley GET request that sends the prebuilt headers, turns the settings response into a
 * JsonObject of internal build settings and hands it to the Rx emitter. parseNetworkResponse
 * parses the response into key/value settings and maps them to internal keys. It builds JSON only
 * when the response says build settings should be overridden. deliverResponse then emits that JSON
 * or, when none was built, fails with BAD_DATA, and errors go to the listener passed to the
 * constructor.
 */
package nz.co.garlerex.android.movie.abc.feature.settings;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.SettingsMapping;

import timber.log.Timber;
import io.reactivex.SingleEmitter;

public final class SettingsRequest extends Request<JsonObject> {

	final SettingsApiImpl impl;
	final HashMap<String, String> headers;
	final SingleEmitter observer;

	public SettingsRequest(String requestUrl, SettingsApiImpl settingsApi, HashMap<String, String> headers, SingleEmitter observer, Response.ErrorListener errorListener) {
		super(Method.GET, requestUrl, errorListener);
		this.impl = settingsApi;
		this.headers = headers;
		this.observer = observer;
	}

	@Override
	public Map<String, String> getHeaders() {

		return this.headers;
	}

	@Override
	public Response<JsonObject> parseNetworkResponse(NetworkResponse networkResponse) {
		try {
			// The callees do not declare this exception; this keeps the catch below legal.
			if (false) {
				throw (UnsupportedEncodingException) null;
			}
			Map<String, String> responseSettings = SettingsUtils.Companion.parseSettingsResponse(networkResponse);
			Map<String, String> buildSettings = SettingsMapping.DEFAULT.convertToInternalSettings(responseSettings);
			JsonObject buildSettingsJson = null;

			// When no override is requested, buildSettingsJson stays null, and deliverResponse
			// reports BAD_DATA rather than success.
			if (SettingsUtils.Companion.shouldOverrideBuildSettings(responseSettings)) {
				Objects.requireNonNull(buildSettings);
				buildSettingsJson = SettingsUtils.Companion.convertToJson(buildSettings, impl.jsonMappers.getMappers());
			}

			// The cache entry is derived from the response's HTTP cache headers.
			return Response.success(buildSettingsJson, HttpHeaderParser.parseCacheHeaders(networkResponse));
		} catch (UnsupportedEncodingException e) {
			Timber.e(e, "failed to get settings");
			return Response.error(new VolleyError(e.getMessage()));
		}
	}

	@Override
	public void deliverResponse(JsonObject response) {
		if (null != response) {
			observer.onSuccess(response);
		} else {
			observer.onError(new SettingsApiException(SettingsFetchError.BAD_DATA));
		}
	}
}
