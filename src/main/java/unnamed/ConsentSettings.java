/*
 * Holds a three-state status for each ConsentType: TRUE for granted, FALSE for denied, null for
 * unset. It converts the statuses to and from a Bundle and a compact string. Instances are
 * combined by building new ones: mergeWith lets a denial win, while fillFrom only fills gaps.
 * equals and hashCode both map each status to the codes 0, 1 or 2, so they agree. serialize and
 * fromString use the same serializationOrder and characters, so the two serialized statuses read
 * back unchanged.
 */
package unnamed;

import android.os.Bundle;

import java.util.EnumMap;

public final class ConsentSettings {

    /**
     * A missing key and a null value both come back as null from get, so every method treats both
     * as unset.
     */
    public final EnumMap statuses = new EnumMap(ConsentType.class);
    /**
     * Shared instance returned for a null Bundle, with both statuses unset.
     */
    public static final ConsentSettings EMPTY = new ConsentSettings((Boolean) null, (Boolean) null);

    public ConsentSettings(Boolean bool, Boolean bool2) {
        this.statuses.put(ConsentType.AD_STORAGE, bool);
        this.statuses.put(ConsentType.ANALYTICS_STORAGE, bool2);
    }

    public static ConsentSettings fromBundle(Bundle bundle) {
        if (bundle == null) {
            return EMPTY;
        }
        EnumMap enumMap = new EnumMap(ConsentType.class);
        for (ConsentType consentType : ConsentType.values()) {
            // Any value other than "granted" or "denied", and any missing key, becomes unset.
            String string = bundle.getString(consentType.key);
            enumMap.put(consentType,
                    string != null ? string.equals("granted") ? Boolean.TRUE
                            : string.equals("denied") ? Boolean.FALSE : null : null);
        }
        return new ConsentSettings(enumMap);
    }

    public static ConsentSettings fromString(String str) {
        EnumMap enumMap = new EnumMap(ConsentType.class);
        if (str != null) {
            // the two status characters follow the two-character prefix
            for (int i = 0; i < 2; i++) {
                ConsentType consentType = ConsentType.serializationOrder[i];
                int i2 = 2 + i;
                // A string too short to reach index i2 leaves that type out of the map, which
                // reads as unset; "G1" gives both types unset, and any two leading characters are
                // accepted.
                if (i2 < str.length()) {
                    char charAt = str.charAt(i2);
                    // Any character other than '0' or '1' decodes to null, including the '-' that
                    // serialize writes.
                    Boolean bool = charAt == '0' ? Boolean.FALSE : charAt == '1' ? Boolean.TRUE : null;
                    enumMap.put(consentType, bool);
                }
            }
        }
        return new ConsentSettings(enumMap);
    }

    public final ConsentSettings mergeWith(ConsentSettings other) {
        EnumMap enumMap = new EnumMap(ConsentType.class);
        for (ConsentType consentType : ConsentType.values()) {
            Boolean bool = (Boolean) this.statuses.get(consentType);
            Boolean bool2 = (Boolean) other.statuses.get(consentType);
            // An unset side yields to the other side, and when both are set the result is their
            // AND, so a denial on either side wins: TRUE with FALSE gives FALSE, and null with
            // TRUE gives TRUE.
            enumMap.put(consentType, bool == null ? bool2 : bool2 == null ? bool : Boolean.valueOf(bool.booleanValue() && bool2.booleanValue()));
        }
        return new ConsentSettings(enumMap);
    }

    public final ConsentSettings fillFrom(ConsentSettings other) {
        EnumMap enumMap = new EnumMap(ConsentType.class);
        for (ConsentType consentType : ConsentType.values()) {
            Boolean bool = (Boolean) this.statuses.get(consentType);
            // This instance's set values take priority; only its unset types take the other's
            // value, which may itself be null.
            enumMap.put(consentType, bool != null ? bool : (Boolean) other.statuses.get(consentType));
        }
        return new ConsentSettings(enumMap);
    }

    public final String serialize() {
        // The output is "G1" followed by one character per type in serializationOrder: '1' for
        // granted, '0' for denied, '-' for unset. For example, granted then unset gives "G11-".
        StringBuilder stringBuilder = new StringBuilder("G1");
        for (int i = 0; i < 2; i++) {
            ConsentType consentType = ConsentType.serializationOrder[i];
            Boolean bool = (Boolean) this.statuses.get(consentType);
            stringBuilder.append(bool == null ? '-' : bool.booleanValue() ? '1' : '0');
        }
        return stringBuilder.toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof ConsentSettings)) {
            return false;
        }
        ConsentSettings consentSettings = (ConsentSettings) o;
        for (ConsentType consentType : ConsentType.values()) {
            Boolean bool = (Boolean) this.statuses.get(consentType);
            // Statuses are compared as codes: 0 for unset, 1 for granted, 2 for denied, the same
            // codes that hashCode folds in.
            int i = bool == null ? 0 : bool.booleanValue() ? 1 : 2;
            Boolean bool2 = (Boolean) consentSettings.statuses.get(consentType);
            if (i != (bool2 == null ? 0 : bool2.booleanValue() ? 1 : 2)) {
                return false;
            }
        }
        return true;
    }

    public final boolean isGranted(ConsentType consentType) {
        Boolean bool = (Boolean) this.statuses.get(consentType);
        // Unset counts as granted; only an explicit FALSE returns false.
        return bool == null || bool.booleanValue();
    }

    /**
     * Returns true when some listed type is denied here but granted or unset in other; an empty
     * type list returns false.
     */
    public final boolean hasNewDenial(ConsentSettings other, ConsentType... types) {
        for (ConsentType consentType : types) {
            Boolean bool = (Boolean) this.statuses.get(consentType);
            Boolean bool2 = (Boolean) other.statuses.get(consentType);
            if (bool == Boolean.FALSE && bool2 != Boolean.FALSE) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = 17;
        for (ConsentType consentType : ConsentType.values()) {
            Boolean bool = (Boolean) this.statuses.get(consentType);
            // Starts at 17 and folds in each type's 0, 1 or 2 code with multiplier 31, in enum
            // order, which keeps the hash consistent with equals.
            i = (i * 31) + (bool == null ? 0 : bool.booleanValue() ? 1 : 2);
        }
        return i;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("settings: ");
        ConsentType[] types = ConsentType.values();
        for (int i = 0; i < types.length; i++) {
            ConsentType consentType = types[i];
            if (i != 0) {
                stringBuilder.append(", ");
            }
            // Each entry reads NAME=granted, denied or uninitialized, in enum declaration order,
            // separated by ", ".
            stringBuilder.append(consentType.name()).append("=");
            Boolean bool = (Boolean) this.statuses.get(consentType);
            if (bool == null) {
                stringBuilder.append("uninitialized");
            } else {
                stringBuilder.append(bool.booleanValue() ? "granted" : "denied");
            }
        }
        return stringBuilder.toString();
    }

    public ConsentSettings(EnumMap enumMap) {
        // Copies the given map's entries into this instance's own map, so later changes to the
        // argument do not reach it.
        this.statuses.putAll(enumMap);
    }
}
