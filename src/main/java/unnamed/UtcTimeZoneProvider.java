/*
 * Supplies only the UTC zone. findZone returns ZoneInfo.UTC for the id "UTC" in any letter case
 * and null for every other id, including null.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class UtcTimeZoneProvider implements ZoneInfoProvider {
    public static final Set<String> UTC_ZONE_IDS = Collections.singleton("UTC");

    @Override
    public final ZoneInfo findZone(String timezoneId) {
        return "UTC".equalsIgnoreCase(timezoneId) ? ZoneInfo.UTC : null;
    }

    @Override
    public final Set<String> getZoneIds() {
        return UTC_ZONE_IDS;
    }
}
