package nz.co.garlerex.android.movie.abc.feature.payments.qantas;

/**
 * The member closed the Qantas sign-in or the points slider without choosing.
 */
public final class QantasPointsCancelledException extends QantasPointsException {
    public QantasPointsCancelledException() {
        super(null);
    }
}
