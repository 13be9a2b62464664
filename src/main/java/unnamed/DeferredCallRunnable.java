/*
 * Runnable that defers a call taking one object and two ints. $r8$classId picks the target: 0
 * calls CameraController.c, and any other value calls SurfaceEdge.c.
 */
package unnamed;

import androidx.camera.core.processing.SurfaceEdge;
import androidx.camera.view.CameraController;

public final class DeferredCallRunnable implements Runnable {
    public final int $r8$classId;
    public final Object f$0;
    public final int f$1;
    public final int f$2;

    /**
     * Watch the argument order: i and i2 become f$1 and f$2, while the third int is the selector.
     */
    public DeferredCallRunnable(int i, int i2, int i3, Object obj) {
        this.$r8$classId = i3;
        this.f$0 = obj;
        this.f$1 = i;
        this.f$2 = i2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.$r8$classId;
        Object obj = this.f$0;
        int i2 = this.f$2;
        int i3 = this.f$1;
        switch (i) {
            case 0:
                // f$1 is passed before f$2, matching the constructor's i, i2 order.
                CameraController.c((CameraController) obj, i3, i2);
                return;
            default:
                SurfaceEdge.c((SurfaceEdge) obj, i3, i2);
                return;
        }
    }
}
