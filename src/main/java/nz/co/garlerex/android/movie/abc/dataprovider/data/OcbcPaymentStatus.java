package nz.co.garlerex.android.movie.abc.dataprovider.data;

/**
 * Where an OCBC web payment stands; IDLE once the bank app has handed control back to the app.
 */
public enum OcbcPaymentStatus {
    IDLE
}
