/*
 * An RxJava SingleOnSubscribe holding the arguments for one barcode. On each subscription it hands
 * them, together with the emitter, to BarcodeImageView.generateBarcode, which does the work.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BarcodeImageView;

/**
 * Generates a barcode bitmap for a barcode view once the single is subscribed.
 */
public final class BarcodeGenerator implements SingleOnSubscribe {
    public final BarcodeImageView view;
    public final String code;
    public final BarcodeFormat format;
    public final int width;
    public final int height;
    public final int kind;

    public BarcodeGenerator(BarcodeImageView view, String code, BarcodeFormat format, int width, int height, int kind) {
        this.view = view;
        this.code = code;
        this.format = format;
        this.width = width;
        this.height = height;
        this.kind = kind;
    }

    @Override
    public void subscribe(SingleEmitter emitter) {
        // Runs on whatever scheduler the Single is subscribed on. Because the emitter is passed
        // on, generateBarcode decides whether to emit a bitmap or an error.
        BarcodeImageView.generateBarcode(this.view, this.code, this.format, this.width, this.height, emitter);
    }
}
