/*
 * A Throwable that skips stack-trace capture and keeps only its message.
 */
package unnamed;

public final class StacklessException extends Throwable {
    public StacklessException(String message) {
        super(message);
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
    }
}
