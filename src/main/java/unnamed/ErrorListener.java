/*
 * One-method callback that is handed the Exception for a reported error.
 */
package unnamed;

public interface ErrorListener {
    void onError(Exception strategy);
}
