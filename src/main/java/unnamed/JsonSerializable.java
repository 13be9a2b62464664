/*
 * Subclasses supply toJson, and toString renders that JSON object as text.
 */
package unnamed;

import org.json.JSONObject;

public abstract class JsonSerializable {

    public abstract JSONObject toJson();

    @Override
    public final String toString() {
        return toJson().toString();
    }
}
