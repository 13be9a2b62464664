/*
 * Contract for objects that report a kind number and can write themselves into an Android Bundle.
 */
package unnamed;

import android.os.Bundle;

public interface BundleProvider {
    int getKind();

    Bundle toBundle();
}
