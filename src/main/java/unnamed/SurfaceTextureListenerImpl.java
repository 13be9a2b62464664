/*
 * Passes TextureView surface size events to a PreviewSurfaceController. Both availability and size
 * changes store the new width and height in the controller and then ask it to update its surface.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

public final class SurfaceTextureListenerImpl implements TextureView.SurfaceTextureListener {
    public final PreviewSurfaceController owner;

    public SurfaceTextureListenerImpl(PreviewSurfaceController owner) {
        this.owner = owner;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // A new surface is handled exactly like a resize, so the controller gets its first size
        // through the same path.
        onSurfaceTextureSizeChanged(surface, width, height);
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false tells TextureView not to release the SurfaceTexture itself, so releasing
        // it is up to the app.
        return false;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        SurfaceSize size = new SurfaceSize(width, height);
        PreviewSurfaceController owner = this.owner;
        // The size is stored before updateSurface runs, so the update sees the new dimensions.
        owner.surfaceSize = size;
        owner.updateSurface();
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}
