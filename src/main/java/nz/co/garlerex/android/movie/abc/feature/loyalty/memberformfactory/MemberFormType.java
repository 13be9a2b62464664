package nz.co.garlerex.android.movie.abc.feature.loyalty.memberformfactory;

import unnamed.EnumMaps;
import kotlin.enums.EnumEntries;

public enum MemberFormType {
    SIGN_UP,
    UPDATE_DETAILS,
    CHANGE_PASSWORD;

    /**
     * Built once, from values(), when the enum is initialised.
     */
    private static final EnumEntries entries = EnumMaps.enumEntries(values());
    public static EnumEntries getEntries() {
        return entries;
    }

}
