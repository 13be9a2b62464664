package nz.co.garlerex.android.movie.abc.feature.payments.qantas;

import unnamed.Checks;

public final class QantasPointsUnknownException extends QantasPointsException {
    /**
     * Wraps any other failure. The cause must be non-null.
     */
    public QantasPointsUnknownException(final Throwable cause) {
        super(cause, null);
        Checks.checkNotNullParameter(cause, "cause");
    }
}
