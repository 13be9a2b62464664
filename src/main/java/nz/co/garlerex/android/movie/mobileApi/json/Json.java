/*
 * One shared Gson for the API models; serialize and parse are thin calls on it, and gson() hands
 * out the same instance.
 */
package nz.co.garlerex.android.movie.mobileApi.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import org.joda.time.DateTime;

/**
 * The Gson of the API models: dates travel as ISO-8601 text.
 */
public final class Json {
    /**
     * Writing with toString keeps the offset, and DateTime.parse keeps the offset it reads, so a
     * value read back has the offset it was written with.
     */
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(DateTime.class, (JsonSerializer<DateTime>) (src, type, context) -> new JsonPrimitive(src.toString()))
            .registerTypeAdapter(DateTime.class, (JsonDeserializer<DateTime>) (json, type, context) -> DateTime.parse(json.getAsString()))
            .create();

    private Json() {
    }

    public static Gson gson() {
        return GSON;
    }

    public static String serialize(Object value) {
        return GSON.toJson(value);
    }

    /**
     * Malformed JSON makes Gson throw JsonSyntaxException.
     */
    public static <T> T parse(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
