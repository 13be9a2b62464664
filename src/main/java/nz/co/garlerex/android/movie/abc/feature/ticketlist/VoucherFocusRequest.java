package nz.co.garlerex.android.movie.abc.feature.ticketlist;

import unnamed.g68;
import unnamed.qu1;

/**
 * ENTRIES is built once from values() and returned by getEntries().
 */
public enum VoucherFocusRequest {
    PIN,
    BARCODE,
    VOUCHER;

    public static qu1 getEntries() {
        return ENTRIES;
    }

    private static final qu1 ENTRIES = g68.a(values());
}
