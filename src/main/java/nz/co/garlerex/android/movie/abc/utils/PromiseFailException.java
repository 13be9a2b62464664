package nz.co.garlerex.android.movie.abc.utils;

/**
 * The failure of a promise whose reject value is not itself a Throwable. The reject value is kept
 * in failure.
 */
public class PromiseFailException extends Exception {

    private final Object failure;

    public PromiseFailException(Object failure) {
        super(String.valueOf(failure), failure instanceof Throwable ? (Throwable) failure : null);
        this.failure = failure;
    }

    public Object getFailure() {
        return failure;
    }
}
