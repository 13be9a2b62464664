/*
 * Adapts one of three back-handling targets to the platform back-invoked callback, picking the
 * call by the kind fixed at construction: 0 a material back handler, 1 a dispatcher helper,
 * anything else a Runnable.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

import androidx.activity.OnBackPressedDispatcher;

import com.google.android.material.motion.MaterialBackHandler;

public final class BackCallbackAdapter
        implements OnBackInvokedCallback {

    @Override public final void onBackInvoked() {
        // Target is cast by kind, so a target that does not match its kind fails with
        // ClassCastException on the first back event.
        switch (kind) {
            case 0:
                ((MaterialBackHandler) target).handleBackInvoked();
                break;
            case 1:
                OnBackPressedDispatcher.Api33Impl.a((Invokable) target);
                break;
            default:
                ((Runnable) target).run();
        }
    }

    public final int kind;
    public final Object target;

    public BackCallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

}
