package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import io.reactivex.functions.Consumer;

/**
 * Shows a generated image in the view that asked for it.
 */
public final class ImageSuccessConsumer implements Consumer {
    public final ImageView view;
    public final int kind;

    public ImageSuccessConsumer(ImageView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void accept(Object image) {
        this.view.setImageBitmap((Bitmap) image);
    }
}
