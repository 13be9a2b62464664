/*
 * Parses JSON text into an instance of the given class through the app's Json.
 */
package unnamed;

import nz.co.garlerex.android.movie.mobileApi.json.Json;

public final class JsonHelper {
    private JsonHelper() {
    }

    public static <T> T fromJson(Class<T> type, String json) {
        return Json.parse(json, type);
    }
}
