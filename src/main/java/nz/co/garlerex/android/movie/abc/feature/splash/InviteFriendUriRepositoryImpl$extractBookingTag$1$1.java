/*
 * Success callback that completes a SingleEmitter from resolved dynamic link data, emitting the
 * link's "tag" query parameter or an error.
 */
package nz.co.garlerex.android.movie.abc.feature.splash;

import android.net.Uri;

import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import io.reactivex.SingleEmitter;

final class InviteFriendUriRepositoryImpl$extractBookingTag$1$1 extends Lambda implements Function1 {
    final SingleEmitter $e;

    public InviteFriendUriRepositoryImpl$extractBookingTag$1$1(SingleEmitter emitter) {
        super(1);
        $e = emitter;
    }

    @Override
    public Object invoke(Object o) {
        invoke((PendingDynamicLinkData) o);
        return Unit.INSTANCE;
    }

    public final void invoke(PendingDynamicLinkData pendingLink) {
        // Null link data, a null link and a missing tag parameter all end in the same message-less
        // IllegalStateException, so callers cannot tell these cases apart.
        String tag = null;
        Uri uri = pendingLink != null ? pendingLink.getLink() : null;
        if (uri != null) {
            tag = uri.getQueryParameter("tag");
        }
        if (tag != null) {
            $e.onSuccess(tag);
        } else {
            $e.onError(new IllegalStateException());
        }
    }
}
