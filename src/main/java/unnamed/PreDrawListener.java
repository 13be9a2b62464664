/*
 * A one-shot pre-draw hook. On its first pre-draw pass it unregisters itself and reports the
 * host's size to a callback.
 */
package unnamed;

import android.util.Size;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final Host host;

    public final Callback3 callback;

    public final ViewTreeObserver observer;

    public PreDrawListener(Host host, ViewTreeObserver observer, Callback3 callback) {
        this.host = host;
        this.observer = observer;
        this.callback = callback;
    }

    public boolean sizeReported;

    @Override
    public final boolean onPreDraw() {
        final Size target = host.getSize(true);
        ViewTreeObserver observer = this.observer;
        Checks.checkNotNull(observer);
        // A dead ViewTreeObserver throws on use. In that case the image view's current observer is
        // used for removal instead, so the listener does not stay registered.
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        } else {
            ((ImageView) host.view).getViewTreeObserver().removeOnPreDrawListener(this);
        }

        // The flag stops a second size report if another pass arrives before the removal takes
        // effect.
        if (!sizeReported) {
            sizeReported = true;
            final int width = target.getWidth();
            final int height = target.getHeight();
            callback.onSizeReady(width, height);
        }

        // Returning true lets the current draw proceed.
        return true;
    }

}
