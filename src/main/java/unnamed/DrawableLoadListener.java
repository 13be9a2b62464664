/*
 * Listener that marks the target's load state as loaded once a drawable is ready. For animated
 * frame drawables it also sets the play count from the decoded loop count.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableLoadListener implements ResourceListener {
    public final ViewTarget target;

    public DrawableLoadListener(ViewTarget viewTarget) {
        this.target = viewTarget;
    }

    public final void onResourceReady(Object obj, Object model, DataSource dataSource) {
        Drawable drawable = (Drawable) obj;
        LoadState loadState = this.target.loadState;
        int i = 1;
        if (loadState != null) {
            loadState.setLoaded(true);
        }
        if (drawable instanceof AnimatedFrameDrawable) {
            AnimatedFrameDrawable animatedDrawable = (AnimatedFrameDrawable) drawable;
            int sourceLoopCount = ((FrameDecoder) animatedDrawable.state.frameLoader.decoder).header.loopCount;
            int fallback = -1;
            // Mapping from the decoded loop count: -1 gives 1, 0 is stored as -1, and any other n
            // gives n + 1, so a count of 2 becomes 3.
            if (sourceLoopCount != -1) {
                if (sourceLoopCount == 0) {
                    i = 0;
                } else {
                    i = sourceLoopCount + 1;
                }
            }
            animatedDrawable.loopCount = i != 0 ? i : fallback;
        }
    }
}
