/*
 * Watches device orientation through the shared RotationState; when the display's reported
 * rotation differs from the one last recorded, it stores the new value and posts a delayed
 * HandlerTask on the holder's handler.
 */
package unnamed;

import android.content.Context;
import android.view.OrientationEventListener;
import android.view.WindowManager;

public final class RotationListener extends OrientationEventListener {
    public final RotationState rotationState;

    public RotationListener(RotationState rotationState, Context context) {
        super(context, 3);
        this.rotationState = rotationState;
    }

    @Override
    public final void onOrientationChanged(int degrees) {
        RotationState state = this.rotationState;
        WindowManager windowManager = state.windowManager;
        ObjectHolder holderWrapper2 = state.holder;
        // Events are dropped until both the window manager and the holder are set.
        if (windowManager == null || holderWrapper2 == null) {
            return;
        }
        // The degrees argument is ignored; only the display's rotation decides, so many sensor
        // events produce one post per real rotation change.
        int currentRotation = windowManager.getDefaultDisplay().getRotation();
        if (currentRotation != state.rotation) {
            state.rotation = currentRotation;
            HandlerHolder holderWrapper = (HandlerHolder) holderWrapper2.delegate;
            // Runs after 250 ms; the holder's delegate must be a HandlerHolder, or the cast throws
            // ClassCastException.
            HandlerTask task = new HandlerTask(holderWrapper2, 13);
            long delayMillis = 250;
            holderWrapper.handler.postDelayed(task, delayMillis);
        }
    }
}
