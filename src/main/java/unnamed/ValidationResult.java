/*
 * Abstract result exposing a status code, a message and a validity flag.
 */
package unnamed;

public abstract class ValidationResult {

    public abstract int getStatus();

    public abstract String getMessage();

    public abstract boolean isValid();
}
