/*
 * Single-method callback that receives a boolean state value.
 */
package unnamed;

public interface StateListener {
    void onStateChanged(boolean state);
}
