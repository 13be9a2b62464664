package unnamed;

import nz.co.garlerex.android.movie.mobileApi.json.Json;

/**
 * Reads JSON written by the app back into its models.
 */
public final class JsonConverter {

    private JsonConverter() {
    }

    public static Object fromJson(Class<?> type, String json) {
        return Json.parse(json, type);
    }
}
