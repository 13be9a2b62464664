/*
 * Gson adapter that reads a JSON string into a LocalDate2 via LocalDate2.parse and writes a
 * LocalDate2 back as a string primitive formatted by LocalDateFormatter.FORMATTER.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ParsedStringJsonAdapter implements JsonSerializer, JsonDeserializer {

    @Override
    public final Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return LocalDate2.parse(json.getAsString());
    }

    @Override
    public final JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
        // src must be a LocalDate2; any other type fails with ClassCastException.
        LocalDate2 date = (LocalDate2) src;
        return new JsonPrimitive(LocalDateFormatter.FORMATTER.format(date));
    }

}
