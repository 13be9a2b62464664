/*
 * Runnable that calls one of two static SurfaceEdge methods on a stored edge: a when kind is 0, b
 * for any other kind.
 */
package unnamed;

import androidx.camera.core.processing.SurfaceEdge;

public final class SurfaceEdgeRunnable implements Runnable {
    public final int kind;
    public final SurfaceEdge edge;

    public SurfaceEdgeRunnable(SurfaceEdge edge, int i) {
        this.kind = i;
        this.edge = edge;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                SurfaceEdge.a(this.edge);
                return;
            default:
                SurfaceEdge.b(this.edge);
                return;
        }
    }
}
