/*
 * Helpers for settings data. They turn internal string settings into a JSON object through per-key
 * mappers, and parse a network response whose JSON "value" array holds ID/value entries into a
 * case-insensitive map. They also decide from those entries whether build settings are overridden,
 * and pull the numeric id out of an App Store URL. The logic lives in the Companion object, and
 * the static methods delegate to it, except appStoreId, which stands on its own.
 */
package nz.co.garlerex.android.movie.abc.feature.settings;

import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;

public final class SettingsUtils {
    public static final Companion Companion = new Companion(null);
    private static final String KEY_OVERRIDE_SETTINGS = "Mobile_OverrideBuildSettings";
    /**
     * Matches the first "id" followed by digits; group 1 keeps only the digits.
     */
    private static final Pattern APP_STORE_ID = Pattern.compile("id(\\d+)");

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns true for "true" or "yes" and false for "false" or "no", ignoring case. Anything
         * else, null included, returns z. Example: "Yes" gives true, while "1" gives z.
         */
        private final boolean stringToBoolean(String str, boolean z) {
            if (!"true".equalsIgnoreCase(str) && !"yes".equalsIgnoreCase(str)) {
                return ("false".equalsIgnoreCase(str) || "no".equalsIgnoreCase(str)) ? false : z;
            }
            return true;
        }

        public final JsonObject convertToJson(Map<String, String> internalSettings, Map<String, ? extends VistaSettings.JsonElementMapper<JsonPrimitive>> jsonElementMappers) {
            Intrinsics.checkNotNullParameter(internalSettings, "internalSettings");
            Intrinsics.checkNotNullParameter(jsonElementMappers, "jsonElementMappers");
            JsonObject jsonObject = new JsonObject();
            for (Map.Entry<String, String> entry : internalSettings.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                VistaSettings.JsonElementMapper<JsonPrimitive> mapper = jsonElementMappers.get(key);
                // A key with no mapper is added with a null value, which JsonObject.add stores as
                // JsonNull, so every internal key appears in the result.
                jsonObject.add(key, mapper != null ? mapper.mapStringToJsonElement(value) : null);
            }
            return jsonObject;
        }

        public final Map<String, String> parseSettingsResponse(NetworkResponse networkResponse) {
            Intrinsics.checkNotNullParameter(networkResponse, "networkResponse");
            byte[] data = networkResponse.data;
            Intrinsics.checkNotNullExpressionValue(data, "data");
            // Uses the charset named in the Content-Type header; Volley's parser falls back to
            // ISO-8859-1 when none is given.
            String parseCharset = HttpHeaderParser.parseCharset(networkResponse.headers);
            Intrinsics.checkNotNullExpressionValue(parseCharset, "parseCharset(...)");
            String str = new String(data, Charset.forName(parseCharset));
            // Throws if the body is not a JSON object.
            JsonObject asJsonObject = new JsonParser().parse(str).getAsJsonObject();
            JsonElement jsonElement = asJsonObject.get("value");
            Type type = new TypeToken<List<ExternalSettingEntity>>() {}.getType();
            Gson create = new GsonBuilder().create();
            // A missing "value" element makes fromJson return null, and the checkNotNull below
            // then throws.
            List<ExternalSettingEntity> list = (List) create.fromJson(jsonElement, type);
            // Keys compare case-insensitively, so a lookup such as the override key matches
            // whatever case the server used. Of two IDs differing only in case, the later entry's
            // value wins.
            TreeMap treeMap = new TreeMap(StringsKt.getCASE_INSENSITIVE_ORDER(StringCompanionObject.INSTANCE));
            Intrinsics.checkNotNull(list);
            for (ExternalSettingEntity externalSettingEntity : list) {
                treeMap.put(externalSettingEntity.getID(), externalSettingEntity.getValue());
            }
            return treeMap;
        }

        public final boolean shouldOverrideBuildSettings(Map<String, String> externalSettings) {
            Intrinsics.checkNotNullParameter(externalSettings, "externalSettings");
            // An absent key means override (true). A present key overrides only for true or yes;
            // any other value, such as "maybe", gives false.
            return externalSettings.containsKey(SettingsUtils.KEY_OVERRIDE_SETTINGS) ? stringToBoolean(externalSettings.get(SettingsUtils.KEY_OVERRIDE_SETTINGS), false) : true;
        }
    }

    public static JsonObject convertToJson(Map<String, String> internalSettings, Map<String, ? extends VistaSettings.JsonElementMapper<JsonPrimitive>> jsonElementMappers) {
        return Companion.convertToJson(internalSettings, jsonElementMappers);
    }

    public static boolean shouldOverrideBuildSettings(Map<String, String> externalSettings) {
        return Companion.shouldOverrideBuildSettings(externalSettings);
    }

    /**
     * The numeric App Store id in a store URL such as "https://apps.apple.com/app/id123456789", or
     * null when the URL holds none.
     */
    public static String appStoreId(String appStoreUrl) {
        if (appStoreUrl == null) {
            return null;
        }
        Matcher matcher = APP_STORE_ID.matcher(appStoreUrl);
        return matcher.find() ? matcher.group(1) : null;
    }
}
