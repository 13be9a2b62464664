package nz.co.garlerex.android.movie.abc.feature.settings;

import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings;

import unnamed.Checks;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.StringSupport;

/**
 * Turns a server settings response into a key/value map and a key/value map into JSON.
 */
public final class SettingsUtils {
    public static final Companion Companion = new Companion(null);
    private static final String KEY_OVERRIDE_SETTINGS = "Mobile_OverrideBuildSettings";

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Case-insensitive "true"/"yes" give true and "false"/"no" give false; anything else, null
         * included, gives z. For example, "YES" gives true and "1" gives z.
         */
        private final boolean stringToBoolean(String str, boolean z) {
            if (!"true".equalsIgnoreCase(str) && !"yes".equalsIgnoreCase(str)) {
                return ("false".equalsIgnoreCase(str) || "no".equalsIgnoreCase(str)) ? false : z;
            }
            return true;
        }

        public final JsonObject convertToJson(Map<String, String> internalSettings, Map<String, ? extends VistaSettings.JsonElementMapper<JsonPrimitive>> jsonElementMappers) {
            Checks.checkParameterIsNotNull(internalSettings, "internalSettings");
            Checks.checkParameterIsNotNull(jsonElementMappers, "jsonElementMappers");
            JsonObject jsonObject = new JsonObject();
            for (Map.Entry<String, String> entry : internalSettings.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                VistaSettings.JsonElementMapper<JsonPrimitive> mapper = jsonElementMappers.get(key);
                // A key without a mapper is still added, holding a JSON null.
                jsonObject.add(key, mapper != null ? mapper.mapStringToJsonElement(value) : null);
            }
            return jsonObject;
        }

        public final Map<String, String> parseSettingsResponse(NetworkResponse networkResponse) {
            Checks.checkParameterIsNotNull(networkResponse, "networkResponse");
            byte[] data = networkResponse.data;
            Checks.checkNotNullExpressionValue(data, "data");
            // Decodes with the charset from the response headers, or Volley's ISO-8859-1 default
            // when none is given.
            String parseCharset = HttpHeaderParser.parseCharset(networkResponse.headers);
            Checks.checkNotNullExpressionValue(parseCharset, "parseCharset(...)");
            String str = new String(data, Charset.forName(parseCharset));
            JsonObject asJsonObject = new JsonParser().parse(str).getAsJsonObject();
            // The body must be an object whose "value" member is the list of settings.
            JsonElement jsonElement = asJsonObject.get("value");
            Type type = new SettingsUtils$Companion$parseSettingsResponse$externalSettingType$1().getType();
            Gson create = new GsonBuilder().create();
            List<ExternalSettingEntity> list = (List) create.fromJson(jsonElement, type);
            // With duplicate IDs, the later entry replaces the earlier one.
            TreeMap treeMap = new TreeMap(StringSupport.comparator());
            Checks.checkNotNull(list);
            for (ExternalSettingEntity externalSettingEntity : list) {
                treeMap.put(externalSettingEntity.getID$MobileCinema_odeoncinemasRelease(), externalSettingEntity.getValue$MobileCinema_odeoncinemasRelease());
            }
            return treeMap;
        }

        public final boolean shouldOverrideBuildSettings(Map<String, String> externalSettings) {
            Checks.checkParameterIsNotNull(externalSettings, "externalSettings");
            // A missing key means override. A present key overrides only for a recognised true
            // value, so "maybe" gives false.
            return externalSettings.containsKey(SettingsUtils.KEY_OVERRIDE_SETTINGS) ? stringToBoolean(externalSettings.get(SettingsUtils.KEY_OVERRIDE_SETTINGS), false) : true;
        }
    }
}
