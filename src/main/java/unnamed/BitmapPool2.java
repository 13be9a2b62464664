/*
 * BitmapPool that keeps nothing: both getters allocate a new bitmap on every call, release
 * recycles at once, and the trim and clear calls have nothing to drop.
 */
package unnamed;

import android.graphics.Bitmap;

public class BitmapPool2 implements BitmapPool {

    @Override
    public final void trimToSize(int size) {
    }

    @Override
    public final void clear() {
    }

    @Override
    public final Bitmap getOrCreate(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public final Bitmap obtain(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void release(Bitmap bitmap) {
        // After release the bitmap is recycled, so callers must not draw from it again.
        bitmap.recycle();
    }
}
