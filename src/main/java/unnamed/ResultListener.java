/*
 * Single-method callback that is handed a SingleObserver.
 */
package unnamed;

public interface ResultListener {
    void onResult(SingleObserver singleObserver);
}
