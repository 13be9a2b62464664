/*
 * Callback receiving two strings, a Bundle and a time per event.
 */
package unnamed;

import android.os.Bundle;

public interface BundleEventListener {
    void onEvent(String first, String second, Bundle bundle, long time);
}
