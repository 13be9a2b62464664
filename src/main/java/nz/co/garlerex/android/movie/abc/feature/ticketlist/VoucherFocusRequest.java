/*
 * Three constants, PIN, BARCODE and VOUCHER, plus an entries list built once from values() in
 * declaration order.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum VoucherFocusRequest {
    PIN,
    BARCODE,
    VOUCHER;

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
