/*
 * Four scopes, each tied to a lowercase string used as its JSON form.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.urbanairship.json.JsonException;
import com.urbanairship.json.JsonValue;

import java.util.Locale;

public enum Scope implements EventData {

    /**
     * App scope.
     */
    APP("app"),

    /**
     * Web scope.
     */
    WEB("web"),

    /**
     * Email scope.
     */
    EMAIL("email"),

    /**
     * SMS scope.
     */
    SMS("sms");

    @NonNull
    private final String value;

    Scope(@NonNull String value) {
        this.value = value;
    }

    @NonNull
    public static Scope fromJson(@NonNull JsonValue value) throws JsonException {
        // The string from value.l() is matched ignoring case, so "Email" gives EMAIL; no match
        // throws JsonException.
        String scope = value.l();
        for (Scope s : Scope.values()) {
            if (s.value.equalsIgnoreCase(scope)) {
                return s;
            }
        }

        throw new JsonException(PathUtils.concat("Invalid scope: ", value));
    }

    @Override
    @NonNull
    public JsonValue toJsonValue() {
        return JsonValue.N(value);
    }

    @NonNull
    @Override
    public String toString() {
        return name().toLowerCase(Locale.ROOT);
    }
}
