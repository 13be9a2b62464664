/*
 * Wraps a setting's text unchanged in a JsonPrimitive, so "42" stays the JSON string "42" rather
 * than a number; a null value is rejected with an exception.
 */
package nz.co.garlerex.android.movie.abc.feature.settings;

import com.google.gson.JsonPrimitive;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings;

import kotlin.jvm.internal.Intrinsics;

public final class StringJsonElementMapper extends VistaSettings.JsonElementMapper<JsonPrimitive> {
	@Override  // nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings$JsonElementMapper
	public JsonPrimitive mapStringToJsonElement(String value) {
		Intrinsics.checkNotNullParameter(value, "value");
		return new JsonPrimitive(value);
	}
}
