/*
 * Callback that receives an error message together with the exception behind it.
 */
package unnamed;

public interface ErrorCallback {
    void onError2(final String message, final Exception exception);
}
