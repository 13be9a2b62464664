/*
 * Lets a caller hand an exception to whatever handles its failures.
 */
package unnamed;

public interface ExceptionCallback {

    void onError(Exception exception);

}
