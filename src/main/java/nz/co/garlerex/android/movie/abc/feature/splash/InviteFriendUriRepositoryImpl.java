/*
 * Keeps an in-memory list of invite-friend URIs in a BehaviorSubject and resolves the booking tag
 * for a URI through Firebase Dynamic Links. The stored list is never changed in place: saveURL and
 * removeURL each build a new list and emit it. extractBookingTag returns a Single that, on each
 * subscription, asks Firebase to resolve the URL and completes from the Task's success or failure
 * listener.
 */
package nz.co.garlerex.android.movie.abc.feature.splash;

import android.net.Uri;
import io.reactivex.SingleEmitter;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.subjects.BehaviorSubject;

public final class InviteFriendUriRepositoryImpl implements InviteFriendUriRepository {
    /**
     * Starts with an empty list, so getValue is normally non-null and the null checks below act
     * only as fallbacks.
     */
    private final BehaviorSubject inviteFriendUrisSubject = BehaviorSubject.createDefault(EmptyList.INSTANCE);

    /**
     * Entry point called by the SingleCreate lambda; it starts the Firebase lookup for one
     * subscriber.
     */
    public static void subscribeBookingTag(Uri url, SingleEmitter emitter) {
        extractBookingTag$lambda$3(url, emitter);
    }

    public static void forwardDynamicLink(Function1 function, Object value) {
        extractBookingTag$lambda$3$lambda$1(function, value);
    }

    public static void forwardFailure(SingleEmitter emitter, Exception exception) {
        extractBookingTag$lambda$3$lambda$2(emitter, exception);
    }

    // Resolves the dynamic link behind the url and emits its "tag" query parameter
    public static final void extractBookingTag$lambda$3(Uri url, SingleEmitter emitter) {
        Intrinsics.checkNotNullParameter(url, "$url");
        Intrinsics.checkNotNullParameter(emitter, "e");
        // getDynamicLink is asynchronous, so nothing is emitted here; the emitter completes only
        // when one of the Task's listeners fires.
        Task task = FirebaseDynamicLinks.getInstance().getDynamicLink(url);
        InviteFriendUriRepositoryImpl$extractBookingTag$1$1 onLink = new InviteFriendUriRepositoryImpl$extractBookingTag$1$1(emitter);
        // Success goes through the callback class, which can still emit an error when no tag is
        // found; a Task failure passes its exception straight to the emitter.
        task.addOnSuccessListener(value -> forwardDynamicLink(onLink, value)).addOnFailureListener(exception -> forwardFailure(emitter, exception));
    }

    private static final void extractBookingTag$lambda$3$lambda$1(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    private static final void extractBookingTag$lambda$3$lambda$2(SingleEmitter emitter, Exception exception) {
        Intrinsics.checkNotNullParameter(emitter, "$e");
        Intrinsics.checkNotNullParameter(exception, "exp");
        emitter.onError(exception);
    }

    @Override
    public void saveURL(Uri url) {
        Intrinsics.checkNotNullParameter(url, "url");
        List storedUris = (List) inviteFriendUrisSubject.getValue();
        List uris = storedUris;
        if (storedUris == null) {
            uris = EmptyList.INSTANCE;
        }
        // Appending allows duplicates: saving the same URI twice stores it twice, and removeURL
        // later drops every copy.
        inviteFriendUrisSubject.onNext(CollectionsKt.plus(uris, url));
    }

    @Override
    public List<Uri> getUri() {
        List storedUris = (List) inviteFriendUrisSubject.getValue();
        List uris = storedUris;
        if (storedUris == null) {
            uris = EmptyList.INSTANCE;
        }
        return uris;
    }

    @Override
    public void removeURL(Uri url) {
        Intrinsics.checkNotNullParameter(url, "url");
        Iterable iterable;
        List storedUris = (List) inviteFriendUrisSubject.getValue();
        if (storedUris == null) {
            iterable = EmptyList.INSTANCE;
        } else {
            iterable = storedUris;
        }
        ArrayList<Uri> arrayList = new ArrayList<>();
        for (Object item : iterable) {
            Uri uri = (Uri) item;
            // Equality follows Uri.equals, so every entry equal to url is removed; when nothing
            // matches, a new list with the same contents is still emitted.
            if (!Intrinsics.areEqual(uri, url)) {
                arrayList.add(uri);
            }
        }
        inviteFriendUrisSubject.onNext(arrayList);
    }

    @Override
    public Single extractBookingTag(Uri url) {
        Intrinsics.checkNotNullParameter(url, "url");
        // Deferred: Firebase is not called until subscription, and each subscription starts its
        // own lookup.
        return new SingleCreate(emitter -> subscribeBookingTag(url, emitter));
    }
}
