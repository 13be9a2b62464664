/*
 * Contract for a lifecycle-aware image target: callers attach listeners, supply placeholder,
 * loading and error drawables, set the bound request, and deliver data together with a transition
 * effect.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface ImageTargetView extends LifecycleAware {
    void setListener(Callback3 callback3);

    void setData(Object data, TransitionEffect transition);

    void setPlaceholder(Drawable drawable);

    ImageRequest getTarget();

    void setErrorDrawable(Drawable drawable);

    void setOverlayListener(Callback3 callback3);

    void setTargetView(ImageRequest request);

    void setLoadingDrawable(Drawable drawable);
}
