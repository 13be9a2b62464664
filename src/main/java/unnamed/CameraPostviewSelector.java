/*
 * Implements the postview format selector by passing the index and list straight to CameraConfig.a
 * and returning its result.
 */
package unnamed;

import androidx.camera.core.impl.CameraConfig;

import java.util.List;

public final class CameraPostviewSelector
        implements CameraConfig.PostviewFormatSelector {
    @Override
    public final int select(int i, List list) {
        return CameraConfig.a(i, list);
    }
}
