/*
 * Null-tolerant helpers around JsonValue. parseJson returns null for null input, and also for text
 * that fails to parse, in which case it logs the text with the exception. toStringOrNull maps null
 * to null and otherwise returns E(false).
 */
package unnamed;

import com.urbanairship.UALog;
import com.urbanairship.json.JsonException;
import com.urbanairship.json.JsonValue;

public class JsonUtils {

    public static JsonValue parseJson(String str) {
        if (str == null) {
            return null;
        }

        try {
            return JsonValue.u(str);
        } catch (JsonException e) {
            StringBuilder sb = new StringBuilder();
            sb.append("Unable to parse json value: ");
            sb.append(str);
            UALog.e(e, sb.toString(), new Object[0]);
            return null;
        }
    }

    public static String toStringOrNull(JsonValue jsonvalue) {
        if (jsonvalue == null) {
            return null;
        } else {
            return jsonvalue.E(false);
        }
    }
}
