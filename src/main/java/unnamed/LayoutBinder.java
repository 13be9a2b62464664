package unnamed;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.ShareImageViewModel;
import nz.co.garlerex.android.movie.abc.ui.utils.ImageHelperKt;

/**
 * Renders a share layout bound to its view model once the single is subscribed: kind 1 saves it
 * to an image file, kind 0 delivers it as a bitmap.
 */
public final class LayoutBinder implements SingleOnSubscribe {
    public final int layout;
    public final ShareImageViewModel viewModel;
    public final int kind;

    public LayoutBinder(int layout, ShareImageViewModel viewModel, int kind) {
        this.layout = layout;
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void subscribe(SingleEmitter emitter) {
        switch (this.kind) {
            case 1:
                ImageHelperKt.bindLayoutToFile(this.layout, this.viewModel, emitter);
                return;
            default:
                ImageHelperKt.bindLayoutToBitmap(this.layout, this.viewModel, emitter);
        }
    }
}
