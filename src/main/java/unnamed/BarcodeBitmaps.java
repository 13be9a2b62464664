/*
 * Encodes the text with ZXing's MultiFormatWriter into a BitMatrix. The matrix is copied row by
 * row into an ARGB pixel array, which is then wrapped in a Bitmap tagged with the screen density.
 * BarcodeImageGenerator and BarcodeRenderer both forward here.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws a booking or member barcode: dark bars on white, at the given size and quiet-zone margin.
 */
public final class BarcodeBitmaps {
    private BarcodeBitmaps() {
    }

    /**
     * Gives null when there is nothing to encode or the contents do not fit the format.
     */
    public static Bitmap createBitmap(Resources resources, String contents, BarcodeFormat format, int width, int height, int margin) {
        // Rejects empty text and non-positive sizes up front, so a 0 by 0 view gets null instead
        // of a writer error.
        if (contents == null || contents.isEmpty() || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.MARGIN, margin);
        // UTF-8 lets formats that take a character set encode text outside ISO-8859-1.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        BitMatrix matrix;
        try {
            matrix = new MultiFormatWriter().encode(contents, format, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        // The matrix can be larger than requested when the contents need more room, so the bitmap
        // follows the matrix rather than width and height.
        int matrixWidth = matrix.getWidth();
        int matrixHeight = matrix.getHeight();
        // One int per pixel in row-major order: (x, y) sits at y times width plus x, so in a
        // 300-wide matrix (5, 2) is index 605.
        int[] pixels = new int[matrixWidth * matrixHeight];
        for (int y = 0; y < matrixHeight; y++) {
            int offset = y * matrixWidth;
            for (int x = 0; x < matrixWidth; x++) {
                pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
        // Matching the screen density means the bitmap is drawn at its own pixel size rather than
        // rescaled.
        bitmap.setDensity(resources.getDisplayMetrics().densityDpi);
        return bitmap;
    }
}
