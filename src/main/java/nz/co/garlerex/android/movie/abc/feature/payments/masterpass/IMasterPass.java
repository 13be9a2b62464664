package nz.co.garlerex.android.movie.abc.feature.payments.masterpass;

/**
 * Whether the MasterPass wallet is offered as a payment option.
 */
public interface IMasterPass {
    boolean isAllowed();
}
