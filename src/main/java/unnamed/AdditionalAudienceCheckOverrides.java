/*
 * Immutable value holding three optional overrides: a bypass flag, a JSON context and a URL. It
 * compares and hashes field by field, gives a readable string form, and converts to a JSON object
 * through the EventData contract. All three fields are nullable, and they are handled in the same
 * order (bypass, context, url) by every method.
 */
package unnamed;

import com.urbanairship.json.JsonValue;

import java.util.Map;

public final class AdditionalAudienceCheckOverrides implements EventData {

    public static final Companion Companion = new Companion(null);
    public final Boolean bypass;
    public final JsonValue context;
    public final String url;

    public AdditionalAudienceCheckOverrides(Boolean bypass, JsonValue context, String url) {
        this.bypass = bypass;
        this.context = context;
        this.url = url;
    }

    @Override
    public final boolean equals(Object obj) {

        // Identity short-cut first. Then any object of another type, including null, is reported
        // unequal before the cast below could fail.
        if (this == obj) return true;
        if (!(obj instanceof AdditionalAudienceCheckOverrides)) return false;

        Boolean bypass = this.bypass;
        AdditionalAudienceCheckOverrides asAudienceOverrides = (AdditionalAudienceCheckOverrides) obj;
        Boolean bypass2 = asAudienceOverrides.bypass;
        if (!Checks.areEqual(bypass, bypass2)) {
            return false;
        }

        JsonValue context = this.context;
        JsonValue context2 = asAudienceOverrides.context;
        if (!Checks.areEqual(context, context2)) {
            return false;
        }

        String url = this.url;
        String url2 = asAudienceOverrides.url;
        if (!Checks.areEqual(url, url2)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        Boolean bypass = this.bypass;
        // Standard 31-multiplier combination in field order, where a null field adds 0. With all
        // three fields null the result is 0; with only url set it equals url.hashCode().
        int result = (bypass == null ? 0 : bypass.hashCode()) * 31;
        JsonValue context = this.context;
        result = (result + (context != null ? context.hashCode() : 0)) * 31;
        String url = this.url;
        return result + (url != null ? url.hashCode() : 0);
    }

    @Override
    public final JsonValue toJsonValue() {
        // Each field is paired with its key even when its value is null.
        Pair bypass = new Pair("bypass", this.bypass);
        Pair context = new Pair("context", this.context);
        Pair url = new Pair("url", this.url);
        Map pairs = ContextFactory.mapOf(bypass, context, url);

        JsonValue value = JsonValue.N(pairs);

        Checks.checkNotNullExpressionValue(value, "toJsonValue(...)");
        return value;
    }

    @Override
    public final String toString() {
        Boolean bypass = this.bypass;
        JsonValue context = this.context;
        String url = this.url;

        StringBuilder value = new StringBuilder();
        value.append("AdditionalAudienceCheckOverrides(bypass=");
        value.append(bypass);
        value.append(", context=");
        value.append(context);
        value.append(", url=");
        return PathUtils.appendAndBuild(value, url, ')');
    }

    public static final class Companion {
        public Companion(ConfigHolder3 defaultConstructorMarker) {

        }
    }

}
