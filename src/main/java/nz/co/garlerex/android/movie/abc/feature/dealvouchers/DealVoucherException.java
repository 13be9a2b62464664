package nz.co.garlerex.android.movie.abc.feature.dealvouchers;

import unnamed.wf1;

/**
 * Base type for voucher rejections. The error mappers pass it on unchanged, while other failures
 * become GeneralConnectionError.
 */
public abstract class DealVoucherException extends Exception {

    public DealVoucherException(wf1 marker) {
        this();
    }

    private DealVoucherException() {
    }
}
