/*
 * Lists the kinds of row a detail screen can show; each row view model reports one through
 * getRowType, and NONE is the base default.
 */
package nz.co.garlerex.android.movie.abc.feature.selection;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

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

    private static final EnumEntries entries;

    public static EnumEntries getEntries() {
        return entries;
    }

    static {
        // Built once at class load from values(), in declaration order, to back the Kotlin-style
        // entries accessor.
        entries = EnumEntriesKt.enumEntries(values());
    }
}
