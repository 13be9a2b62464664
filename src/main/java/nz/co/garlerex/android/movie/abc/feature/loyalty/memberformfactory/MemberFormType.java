package nz.co.garlerex.android.movie.abc.feature.loyalty.memberformfactory;

import unnamed.EnumMaps;
import unnamed.ObservableList2;

public enum MemberFormType {
    SIGN_UP,
    UPDATE_DETAILS,
    CHANGE_PASSWORD;

    /**
     * Built once, from values(), when the enum is initialised.
     */
    private static final ObservableList2 entries = EnumMaps.enumEntries(values());
    public static ObservableList2 getEntries() {
        return entries;
    }

}
