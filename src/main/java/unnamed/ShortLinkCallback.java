/*
 * Receives a status and a short dynamic link result and hands both, together with the
 * TaskResultHolder given at construction, to TaskResults.complete.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.firebase.dynamiclinks.internal.ShortDynamicLinkImpl;

public final class ShortLinkCallback extends LinkResultCallback {

    public final TaskResultHolder taskCompletionSource;

    @Override
    public final void onResult(Status status, ShortDynamicLinkImpl shortdynamiclinkimpl) {
        TaskResults.complete(status, shortdynamiclinkimpl, taskCompletionSource);
    }

    public ShortLinkCallback(TaskResultHolder source) {
        taskCompletionSource = source;
    }
}
