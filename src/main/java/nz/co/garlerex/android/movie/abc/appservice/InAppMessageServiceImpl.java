/*
 * Lists in-app messages of the requested types, either from local storage or from the mobile API,
 * through a jdeferred promise that reports Started, Running and Finished progress. Network results
 * replace the stored messages and are then reloaded and filtered by type, so callers always
 * receive what storage holds. Pending network promises are kept in a PromiseManager under a key
 * built from the request and types, letting concurrent callers share one request. Dismissal
 * updates storage lazily, on subscription, and emits the full reloaded message set.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import com.android.volley.VolleyError;
import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import nz.co.garlerex.android.movie.abc.appservice.mappers.InAppMessageMapper;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UpgradeSettings;
import nz.co.garlerex.android.movie.abc.db.messages.InAppMessageStorage;
import nz.co.garlerex.android.movie.abc.models.InAppMessage;
import nz.co.garlerex.android.movie.abc.models.InAppMessageType;
import org.jdeferred.android.AndroidDeferredObject;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.mobileApi.models.GetInAppMessagesRequest;
import nz.co.garlerex.android.movie.mobileApi.models.InAppMessageEntity;
import nz.co.garlerex.android.movie.mobileApi.service.MobileApi;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.jdeferred.Promise;
import org.jdeferred.android.AndroidDoneCallback;
import org.jdeferred.android.AndroidExecutionScope;

import kotlin.collections.ArraysKt;
import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleDefer;
import io.reactivex.SingleSource;
import unnamed.TaskCallable;

public final class InAppMessageServiceImpl implements InAppMessageService {

    private final MobileApi mobileApi;
    private final PromiseManager promiseManager;
    private final UpgradeSettings upgradeSettings;
    final InAppMessageStorage storage;
    final InAppMessageMapper mapper;

    @Inject
    public InAppMessageServiceImpl(MobileApi mobileApi, InAppMessageStorage storage, InAppMessageMapper mapper, UpgradeSettings upgradeSettings, PromiseManager promiseManager) {
        this.mobileApi = mobileApi;
        this.storage = storage;
        this.mapper = mapper;
        this.upgradeSettings = upgradeSettings;
        this.promiseManager = promiseManager;
    }

    /**
     * Rejects the given deferred with the Volley error so its fail callbacks run.
     */
    public static final void rejectListDeferred(AndroidDeferredObject deferred, VolleyError volleyError) {
        deferred.reject(volleyError);
    }

    @Override
    public Promise<List<InAppMessage>, VolleyError, TaskSuccessState> list(boolean useStored, final InAppMessageType... types) {
        GetInAppMessagesRequest getInAppMessagesRequest = new GetInAppMessagesRequest(this.upgradeSettings.getCurrentVersion());
        // The key depends on the app version and the requested types, so only callers asking for
        // the same types share a pending request.
        String key = "messages_" + getInAppMessagesRequest.toUrlQueryString() + Arrays.toString(types);
        // A request for the same query that is still pending is shared.
        if (this.promiseManager.contains(key)) {
            Promise promise = this.promiseManager.get(key);
            return promise;
        }
        final AndroidDeferredObject deferred = new AndroidDeferredObject();
        deferred.notify(TaskSuccessState.Started);
        if (useStored) {
            Iterable<InAppMessage> messages = this.storage.load();
            Collection matching = new ArrayList();
            for (Object message : messages) {
                // With no types given nothing matches, so the stored path never answers and the
                // network path resolves with an empty list.
                if (ArraysKt.contains(types, ((InAppMessage) message).getType())) {
                    matching.add(message);
                }
            }
            // An empty match is not an answer: the code falls through to the network, so stored
            // results are only used when at least one message of the requested types exists.
            if (!matching.isEmpty()) {
                deferred.notify(TaskSuccessState.Finished);
                deferred.resolve(matching);
                Promise promise = deferred.promise();
                // This early result is never registered in the PromiseManager, so later callers do
                // not share it.
                return promise;
            }
        }

        mobileApi.getInAppMessages(getInAppMessagesRequest).then((DoneCallback) new AndroidDoneCallback<List<? extends InAppMessageEntity>>() {
            @Override
            public AndroidExecutionScope getExecutionScope() {
                // Mapping and storage work run on a background thread, not the main thread.
                return AndroidExecutionScope.BACKGROUND;
            }

            @Override
            public void onDone(List<? extends InAppMessageEntity> result) {
                deferred.notify(TaskSuccessState.Running);
                final List<InAppMessage> inAppMessages = mapper.mapList(result);
                // Storage is cleared and refilled with every mapped message, whatever its type, so
                // a request for some types also refreshes the stored messages of all the others.
                storage.clear(true);
                storage.store(inAppMessages);
                Iterable<InAppMessage> messages = storage.load();
                final Collection matching = new ArrayList();
                for (Object message : messages) {
                    if (ArraysKt.contains(types, ((InAppMessage) message).getType())) {
                        matching.add(message);
                    }
                }
                deferred.notify(TaskSuccessState.Finished);
                deferred.resolve(matching);
            }
        }).fail(new FailCallback<VolleyError>() {
            @Override
            public void onFail(VolleyError reason) {
                deferred.reject(reason);
            }
        });
        // Registration happens after the callbacks are attached, and only on the network path.
        promiseManager.add(key, deferred.promise());
        Promise promise = deferred.promise();
        return promise;
    }

    public static final SingleSource markDismissedAndReload(InAppMessageServiceImpl service, InAppMessage inAppMessage) {
        return lambdaMarkDismissed(service, inAppMessage);
    }

    /**
     * Marks the message dismissed, then emits every stored message, unfiltered by type.
     */
    private static final SingleSource lambdaMarkDismissed(InAppMessageServiceImpl service, InAppMessage inAppMessage) {
        service.storage.markDismissed(inAppMessage);
        return Single.just(service.storage.load());
    }

    @Override
    public Single markDismissed(final InAppMessage inAppMessage) {
        // SingleDefer calls the callable once for each subscription, so nothing is changed until
        // the Single is subscribed.
        return new SingleDefer(new TaskCallable(4, this, inAppMessage));
    }
}
