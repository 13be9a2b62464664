/*
 * Converts a raw setting string into an integer JSON primitive for the settings mapper lookup.
 */
package nz.co.garlerex.android.movie.abc.feature.settings;

import com.google.gson.JsonPrimitive;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings;

import kotlin.jvm.internal.Intrinsics;
import android.text.TextUtils;

public final class IntegerJsonElementMapper extends VistaSettings.JsonElementMapper<JsonPrimitive> {
	@Override  // nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings$JsonElementMapper
	public JsonPrimitive mapStringToJsonElement(String value) {
		int i;
		Intrinsics.checkNotNullParameter(value, "value");
		// Empty input maps to 0. Anything Integer.parseInt rejects, such as "12a", " 5" with a
		// space or a value above 2147483647, raises IllegalArgumentException with the input in its
		// message.
		if (TextUtils.isEmpty(value)) {
			i = 0;
		}
		else {
			try {
				i = Integer.parseInt(value);
			}
			catch (NumberFormatException e) {
				throw new IllegalArgumentException("Input not a number: " + value);
			}
		}
		return new JsonPrimitive(Integer.valueOf(i));
	}
}
