/*
 * Turns a request body into JSON text; serialize and objectToJson are both direct calls to
 * Json.serialize and give the same result.
 */
package unnamed;

import nz.co.garlerex.android.movie.mobileApi.json.Json;

/** Request bodies as JSON text. */
public final class RequestSerializer {
    private RequestSerializer() {
    }

    public static String serialize(Object value) {
        return Json.serialize(value);
    }

    public static String objectToJson(Object value) {
        return Json.serialize(value);
    }
}
