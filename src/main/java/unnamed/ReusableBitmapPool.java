/*
 * Declares the operations of a Bitmap pool keyed by width, height and config: obtaining, creating
 * on demand, releasing, trimming and clearing.
 */
package unnamed;

import android.graphics.Bitmap;

public interface ReusableBitmapPool {
    Bitmap obtain(int width, int height, Bitmap.Config config);

    void release(Bitmap bitmap);

    void trimToSize(int size);

    void clear();

    Bitmap getOrCreate(int width, int height, Bitmap.Config config);
}
