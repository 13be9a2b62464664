/*
 * Runnable that performs one of two actions on a camera SurfaceRequest, chosen by the id given at
 * construction.
 */
package unnamed;

import androidx.camera.core.SurfaceRequest;

public final class SurfaceRequestRunnable2
        implements Runnable {
    public final int id;
    public final SurfaceRequest request;
    public SurfaceRequestRunnable2(SurfaceRequest request, int n2) {
        super();
        this.id = n2;
        this.request = request;
    }

    @Override
    public final void run() {
        // Only id 0 calls willNotProvideSurface; every other id, negatives included, goes to
        // SurfaceRequest.d.
        switch (id) {
            case 0: {
                request.willNotProvideSurface();
                break;
            }
            default: {
                SurfaceRequest.d(request);
                break;
            }
        }
    }
}
