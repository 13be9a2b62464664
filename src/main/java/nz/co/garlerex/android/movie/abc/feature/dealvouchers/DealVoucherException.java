/*
 * Abstract base for deal-voucher failures. The repository's error mappers pass these on without
 * replacing them.
 */
package nz.co.garlerex.android.movie.abc.feature.dealvouchers;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class DealVoucherException extends Exception {

    public DealVoucherException(DefaultConstructorMarker marker) {
        this();
    }

    private DealVoucherException() {
    }
}
