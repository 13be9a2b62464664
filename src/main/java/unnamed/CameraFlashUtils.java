/*
 * Chooses a camera flash mode from those the camera parameters report as supported, trying
 * candidates in preference order, and applies it only when it differs from the current mode.
 */
package unnamed;

import android.hardware.Camera;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

public abstract class CameraFlashUtils {
    public static final int DEFAULT_MODE;

    /**
     * Checks modes in argument order, so earlier arguments win; returns null when the list is null
     * or no mode matches.
     */
    public static String firstSupported(List list, String... modes) {
        Arrays.toString(modes);
        Objects.toString(list);
        if (list != null) {
            for (String mode : modes) {
                if (list.contains(mode)) {
                    return mode;
                }
            }
        }
        return null;
    }

    public static void setTorch(Camera.Parameters parameters, boolean bl) {
        List<String> supportedFlashModes = parameters.getSupportedFlashModes();
        String mode;
        if (bl) {
            // Prefers "torch", falling back to "on" if torch is unsupported.
            mode = CameraFlashUtils.firstSupported(supportedFlashModes, "torch", "on");
        } else {
            mode = CameraFlashUtils.firstSupported(supportedFlashModes, "off");
        }
        // A null mode (none supported) or an unchanged mode leaves the parameters untouched.
        if (mode != null && !mode.equals(parameters.getFlashMode())) {
            parameters.setFlashMode(mode);
        }
    }

    static {
        DEFAULT_MODE = 0;
        Pattern.compile(";");
    }
}
