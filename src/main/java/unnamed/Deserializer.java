package unnamed;

import nz.co.garlerex.android.movie.mobileApi.json.Json;

/** Objects read back from JSON text, the counterpart of RequestSerializer. */
public final class Deserializer {
    private Deserializer() {
    }

    public static <T> T deserialize(Class<T> type, String json) {
        return Json.parse(json, type);
    }
}
