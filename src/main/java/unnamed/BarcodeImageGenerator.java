/*
 * Static-only and never instantiated. Gives null in the same cases as BarcodeBitmaps.createBitmap:
 * empty contents, a non-positive size or text the format cannot encode.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;

/** BarcodeBitmaps.createBitmap under the name its callers use. */
public final class BarcodeImageGenerator {
    private BarcodeImageGenerator() {
    }

    public static Bitmap createBarcodeBitmap(Resources resources, String contents, BarcodeFormat format, int width, int height, int margin) {
        return BarcodeBitmaps.createBitmap(resources, contents, format, width, height, margin);
    }
}
