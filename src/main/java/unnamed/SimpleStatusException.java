/*
 * A BaseError subtype whose constructors take one or two strings.
 */
package unnamed;

public class SimpleStatusException extends BaseError {
    public SimpleStatusException(String s) {
    }

    public SimpleStatusException(String s, String d) {
    }
}
