package nz.co.garlerex.android.movie.abc.feature.selection;

import unnamed.EnumMaps;
import unnamed.ObservableList2;

public enum DetailRowType {
    QUANTITY_STEPPER_SELECTION,
    CHECKBOX_SELECTION,
    RADIO_SELECTION,
    SECTION_HEADING,
    LIST_HEADING,
    TEXT_ENTRY,
    INFO,
    SMART_MODIFIER,
    NONE;

    private static final ObservableList2 entries;

    public static ObservableList2 getEntries() {
        return entries;
    }

    static {
        // Built once, after all constants exist, in declaration order; reordering the constants
        // reorders entries.
        entries = EnumMaps.enumEntries(values());
    }
}
