package nz.co.garlerex.android.movie.abc.feature.splash;

import android.net.Uri;

import com.google.firebase.dynamiclinks.internal.DynamicLinkData;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.PendingDynamicLinkData;
import unnamed.SingleResultEmitter;

final class InviteFriendUriRepositoryImpl$extractBookingTag$1$1 extends Lambda implements Function1 {
    final SingleResultEmitter $e;

    public InviteFriendUriRepositoryImpl$extractBookingTag$1$1(SingleResultEmitter emitter) {
        super(1);
        $e = emitter;
    }

    @Override
    public Object invoke(Object o) {
        invoke((PendingDynamicLinkData) o);
        return Unit.INSTANCE;
    }

    /**
     * A missing link data, link, or tag parameter all end in an IllegalStateException with no
     * message.
     */
    public final void invoke(PendingDynamicLinkData pendingLink) {
        DynamicLinkData linkData = pendingLink.dynamicLinkData;
        String tag = null;
        Uri uri;
        String link;
        if (linkData != null && (link = linkData.b) != null) {
            uri = Uri.parse(link);
        } else {
            uri = null;
        }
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
