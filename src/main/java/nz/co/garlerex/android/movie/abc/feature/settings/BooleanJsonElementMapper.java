/*
 * Converts a raw setting string into a boolean JSON primitive for the settings mapper lookup.
 */
package nz.co.garlerex.android.movie.abc.feature.settings;

import com.google.gson.JsonPrimitive;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings;

import kotlin.jvm.internal.Intrinsics;
import android.text.TextUtils;

public final class BooleanJsonElementMapper extends VistaSettings.JsonElementMapper<JsonPrimitive> {
	@Override  // nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings$JsonElementMapper
	public JsonPrimitive mapStringToJsonElement(String value) {
		boolean yes;
		Intrinsics.checkNotNullParameter(value, "value");
		// Empty input maps to false. "yes" and "no" are matched ignoring case before the fallback
		// to Boolean.parseBoolean, so "YES" and "True" give true, while "1" or any other text
		// gives false.
		if (TextUtils.isEmpty(value)) {
			yes = false;
		}
		else if (value.equalsIgnoreCase("yes")) {
			yes = true;
		}
		else if (value.equalsIgnoreCase("no")) {
			yes = false;
		}
		else {
			yes = Boolean.parseBoolean(value);
		}
		return new JsonPrimitive(Boolean.valueOf(yes));
	}
}
