package nz.co.garlerex.android.movie.abc.feature.payments.qantas;

/**
 * The points server could not be reached or gave no usable answer.
 */
public final class QantasPointsNetworkException extends QantasPointsException {
    public QantasPointsNetworkException() {
        super(null);
    }
}
