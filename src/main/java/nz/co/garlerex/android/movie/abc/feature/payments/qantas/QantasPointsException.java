package nz.co.garlerex.android.movie.abc.feature.payments.qantas;

import unnamed.SyntheticDefaultsMarker;

/**
 * Base of the points-payment failures. The marker argument is never read; it only selects the
 * public constructors.
 */
public abstract class QantasPointsException extends Exception {
    public QantasPointsException(final SyntheticDefaultsMarker marker) {
        this();
    }

    public QantasPointsException(final Throwable cause, final SyntheticDefaultsMarker marker) {
        this(cause);
    }

    private QantasPointsException() {
        super();
    }

    private QantasPointsException(final Throwable cause) {
        super(cause);
    }
}
