/*
 * Turns a JSON-encoded string into a list of strings, logging and returning null when the text
 * cannot be parsed.
 */
package unnamed;

import com.urbanairship.UALog;
import com.urbanairship.json.JsonException;
import com.urbanairship.json.JsonValue;

import java.util.ArrayList;
import java.util.Iterator;

public final class JsonStringArrayParser {

    public static ArrayList parseStringArray(String string) {
        try {
            ArrayList<String> list = new ArrayList<String>();
            Iterator ita = ((ArrayList<JsonValue>) JsonValue.u(string).q().a).iterator();
            while (true) {

                if (!ita.hasNext()) break;

                JsonValue next = (JsonValue) ita.next();
                // Elements whose k() is null are skipped, so the result can be shorter than the
                // JSON list.
                if (next.k() != null) list.add(next.l());

            }
            return list;
        } catch (JsonException e) {
            // Callers must expect null here, whereas an empty JSON list gives an empty ArrayList.
            UALog.e(e, Util.concat("Unable to parse string array from string: ", string));
            return null;
        }
    }
}
