/*
 * Abstract result of an operation exposing a code, a message and a success flag.
 */
package unnamed;

public abstract class OperationStatus {
    public abstract int getCode();

    public abstract String getMessage();

    public abstract boolean isSuccessful();
}
