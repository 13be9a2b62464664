package nz.co.garlerex.android.movie.abc.feature.ticketlist;

import unnamed.g68;
import kotlin.enums.EnumEntries;

/**
 * ENTRIES is built once from values() and returned by getEntries().
 */
public enum VoucherFocusRequest {
    PIN,
    BARCODE,
    VOUCHER;

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    private static final EnumEntries ENTRIES = g68.a(values());
}
