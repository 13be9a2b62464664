package nz.co.garlerex.android.movie.abc.feature.payments.qantas;

/**
 * The member has fewer points than the smallest amount the order accepts.
 */
public final class QantasPointsInsufficientBalanceException extends QantasPointsException {
    public QantasPointsInsufficientBalanceException() {
        super(null);
    }
}
