package unnamed;

import androidx.databinding.ViewDataBinding;

import io.reactivex.SingleEmitter;
import io.reactivex.functions.Action;
import nz.co.garlerex.android.movie.abc.ui.utils.ImageHelperKt;

/**
 * Runs when the bound share layout reports that it is ready: kind 1 publishes it as a temporary
 * image file, kind 0 as a bitmap.
 */
public final class BindingCallback implements Action {
    public final ViewDataBinding binding;
    public final SingleEmitter observer;
    public final int kind;

    public BindingCallback(ViewDataBinding binding, SingleEmitter observer, int kind) {
        this.binding = binding;
        this.observer = observer;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 1:
                ImageHelperKt.publishTempImageFile(this.binding, this.observer);
                return;
            default:
                ImageHelperKt.deliverBitmap(this.binding, this.observer);
        }
    }
}
