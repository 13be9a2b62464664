/*
 * Holds a consumer and a surface and, when run, passes both to one of three SurfaceRequest static
 * methods picked by mode.
 */
package unnamed;

import android.view.Surface;

import androidx.camera.core.SurfaceRequest;
import androidx.core.util.Consumer;

public final class SurfaceRequestRunnable implements Runnable {
  public final int mode;
  public final Consumer consumer;
  public final Surface surface;

  public SurfaceRequestRunnable(Consumer context, Surface surface, int flag) {
    this.mode = flag;
    consumer = context;
    this.surface = surface;
  }

  @Override
  public final void run() {
    // Mode 0 calls f, mode 1 calls e, and any other value falls through to i.
    switch (mode) {
      case 0:
        SurfaceRequest.f(consumer, surface);
        return;
      case 1:
        SurfaceRequest.e(consumer, surface);
        return;
      default:
        SurfaceRequest.i(consumer, surface);
        return;
    }
  }
}
