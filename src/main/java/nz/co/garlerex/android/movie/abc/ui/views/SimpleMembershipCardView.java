/*
 * Builds a white card with the card number drawn as a barcode in the given ZXing format, and the
 * number written below it. The barcode image takes all the height the text leaves. It is drawn
 * again after each size change that leaves the card with a positive width and height, at the image
 * view's current size. When encoding fails the image is left empty.
 */
package nz.co.garlerex.android.movie.abc.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import timber.log.Timber;

/**
 * A member's card: the card number as a barcode, with the number written below it. The barcode is
 * drawn to fit the card's size.
 */
public class SimpleMembershipCardView extends LinearLayout {

    private final String cardNumber;
    private final BarcodeFormat barcodeFormat;
    private final ImageView barcodeImage;

    public SimpleMembershipCardView(Context context, String cardNumber, BarcodeFormat barcodeFormat) {
        super(context);
        this.cardNumber = cardNumber;
        this.barcodeFormat = barcodeFormat;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        barcodeImage = new ImageView(context);
        // Height 0 with weight 1 gives the image every pixel the number text does not use.
        addView(barcodeImage, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        TextView numberText = new TextView(context);
        numberText.setText(cardNumber);
        numberText.setTextColor(Color.BLACK);
        numberText.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(numberText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            // Posted so the image child has been laid out at its new size before the barcode is
            // drawn; its size, not the card's, is the one passed.
            post(() -> barcodeImage.setImageBitmap(renderBarcode(barcodeImage.getWidth(), barcodeImage.getHeight())));
        }
    }

    private Bitmap renderBarcode(int width, int height) {
        // A zero-sized image yields no bitmap, which clears the image.
        if (width <= 0 || height <= 0) {
            return null;
        }
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(cardNumber, barcodeFormat, width, height);
            // The bitmap follows the matrix's dimensions, which the writer may make differ from
            // the size asked for; RGB_565 has no alpha, which black and white do not need.
            Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.RGB_565);
            // One row buffer is reused and copied into the bitmap a scan line at a time.
            int[] row = new int[matrix.getWidth()];
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    row[x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
                bitmap.setPixels(row, 0, matrix.getWidth(), 0, y, matrix.getWidth(), 1);
            }
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            Timber.d("Could not draw the card's barcode: %s", e.getMessage());
            return null;
        }
    }
}
