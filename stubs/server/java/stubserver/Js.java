/*
 * Stand-in backend server (stubs/server): small JSON helpers over Gson's tree model. The app sends
 * PascalCase bodies to the legacy services and camelCase bodies to the Mobile API, so field look-ups
 * here ignore the case of names, and pascal/camel turn a whole tree from one naming to the other.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Js {
    private Js() {
    }

    static JsonElement get(JsonObject o, String name) {
        if (o == null) {
            return null;
        }
        JsonElement e = o.get(name);
        if (e == null) {
            for (Map.Entry<String, JsonElement> entry : o.entrySet()) {
                if (entry.getKey().equalsIgnoreCase(name)) {
                    e = entry.getValue();
                    break;
                }
            }
        }
        return e == null || e.isJsonNull() ? null : e;
    }

    static String str(JsonObject o, String name) {
        JsonElement e = get(o, name);
        if (e == null) {
            return null;
        }
        String s = e.isJsonPrimitive() ? e.getAsString() : e.toString();
        return s.isEmpty() ? null : s;
    }

    static long num(JsonObject o, String name, long fallback) {
        JsonElement e = get(o, name);
        if (e == null || !e.isJsonPrimitive()) {
            return fallback;
        }
        try {
            return Math.round(e.getAsDouble());
        } catch (NumberFormatException ex) {
            return fallback;
        }
    }

    static double dbl(JsonObject o, String name, double fallback) {
        JsonElement e = get(o, name);
        return e == null || !e.isJsonPrimitive() ? fallback : e.getAsDouble();
    }

    static boolean bool(JsonObject o, String name, boolean fallback) {
        JsonElement e = get(o, name);
        return e == null || !e.isJsonPrimitive() ? fallback : e.getAsBoolean();
    }

    static JsonObject obj(JsonObject o, String name) {
        JsonElement e = get(o, name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** The named array's objects; a single object counts as a list of one. */
    static List<JsonObject> objects(JsonObject o, String name) {
        JsonElement e = get(o, name);
        List<JsonObject> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                if (item.isJsonObject()) {
                    out.add(item.getAsJsonObject());
                }
            }
        } else if (e != null && e.isJsonObject()) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    static List<String> strings(JsonObject o, String name) {
        JsonElement e = get(o, name);
        List<String> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                if (item.isJsonPrimitive()) {
                    out.add(item.getAsString());
                }
            }
        }
        return out;
    }

    /** An object from alternating names and values (String, Number, Boolean, JsonElement or null). */
    static JsonObject object(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            o.add((String) pairs[i], value(pairs[i + 1]));
        }
        return o;
    }

    static JsonArray array(Object... values) {
        JsonArray a = new JsonArray();
        for (Object v : values) {
            a.add(value(v));
        }
        return a;
    }

    static JsonArray arrayOf(List<? extends JsonElement> values) {
        JsonArray a = new JsonArray();
        values.forEach(a::add);
        return a;
    }

    static JsonElement value(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        return new JsonPrimitive(v.toString());
    }

    /** A deep copy whose object names start with a capital letter, as the legacy services write them. */
    static JsonElement pascal(JsonElement e) {
        return rename(e, true);
    }

    /** A deep copy whose object names start with a small letter, as the Mobile API writes them. */
    static JsonElement camel(JsonElement e) {
        return rename(e, false);
    }

    private static JsonElement rename(JsonElement e, boolean upper) {
        if (e == null) {
            return JsonNull.INSTANCE;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            e.getAsJsonArray().forEach(item -> out.add(rename(item, upper)));
            return out;
        }
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                String key = entry.getKey();
                String first = key.substring(0, 1);
                String renamed = (upper ? first.toUpperCase() : first.toLowerCase()) + key.substring(1);
                out.add(renamed, rename(entry.getValue(), upper));
            }
            return out;
        }
        return e;
    }

    /** Every string value held under the given name anywhere in the tree. */
    static List<String> findAll(JsonElement e, String name) {
        List<String> out = new ArrayList<>();
        collect(e, name, out);
        return out;
    }

    private static void collect(JsonElement e, String name, List<String> out) {
        if (e == null) {
            return;
        }
        if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(item -> collect(item, name, out));
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                JsonElement v = entry.getValue();
                if (entry.getKey().equalsIgnoreCase(name) && v.isJsonPrimitive()) {
                    out.add(v.getAsString());
                } else {
                    collect(v, name, out);
                }
            }
        }
    }
}
