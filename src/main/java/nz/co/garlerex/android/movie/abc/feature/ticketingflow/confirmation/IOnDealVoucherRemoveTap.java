package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation;

/**
 * Receives the tap on a deal voucher row's remove button.
 */
public interface IOnDealVoucherRemoveTap {
    void remove();
}
