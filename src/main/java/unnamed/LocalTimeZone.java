/*
 * Represents the local time zone choice as a singleton spec. It resolves to the default zone,
 * counts every LocalTimeZone as equal and serializes to a JSON map holding its type.
 */
package unnamed;

import com.urbanairship.json.JsonValue;

import java.util.TimeZone;

public final class LocalTimeZone extends TimeCriteria.TimeZoneSpec {
    public static final LocalTimeZone INSTANCE = new LocalTimeZone(TimeCriteria.TimeZoneSpec.Type.LOCAL, null);

    public LocalTimeZone(TimeCriteria.TimeZoneSpec.Type type, ConstructorMarker marker) {
        super(type, marker);
    }

    @Override
    public final TimeCriteria.TimeZoneSpec.Resolved resolveZone(TimeZone timezone) {
        // The timezone argument is not used. The default is read on each call, so a later change
        // of the default zone shows up in later results.
        TimeZone localTimezone = TimeZone.getDefault();

        return new TimeCriteria.TimeZoneSpec.Resolved.OfTimeZone(localTimezone);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof LocalTimeZone)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // A fixed hash, consistent with equals treating all instances as equal.
        return 2126415198;
    }

    @Override
    public final JsonValue toJsonValue() {
        JsonValue jsonResult = JsonValue.N(ContextFactory.mapOf(new Pair2("type", type)));

        return jsonResult;
    }

    @Override
    public final String toString() {
        return "Local";
    }
}
