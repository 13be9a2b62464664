/*
 * Runnable that stores a camera control and a future completer, and when run passes both to one of
 * three static methods of Camera2CameraControl, chosen by kind.
 */
package unnamed;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class Camera2ControlRunnable implements Runnable {
    public final int kind;

    public Camera2ControlRunnable(Camera2CameraControl control, CallbackToFutureAdapter.Completer completer, int kind) {
        this.kind = kind;

        this.control = control;
        this.completer = completer;
    }

    public final Camera2CameraControl control;
    public final CallbackToFutureAdapter.Completer completer;

    @Override
    public final void run() {
        // Kind 0 calls c and kind 1 calls f; every other value, negatives included, falls through
        // to h.
        switch (kind) {
            case 0:
                Camera2CameraControl.c(control, completer);
                return;
            case 1:
                Camera2CameraControl.f(control, completer);
                return;
            default:
                Camera2CameraControl.h(control, completer);
                return;
        }
    }
}
