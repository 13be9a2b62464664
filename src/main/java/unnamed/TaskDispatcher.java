/*
 * Runs one of many small deferred actions, chosen by an integer kind fixed at construction, so
 * that a single Runnable class can carry different work. Each instance stores a target and an
 * argument whose real types depend on the kind; they are cast only when run executes. Most kinds
 * forward both values to a static helper of a library class. The rest do their work inline:
 * running a runnable under a thread priority, completing a future or completion source, lazily
 * opening shared preferences, delivering an event, refreshing access tokens from batch responses,
 * finishing a job, loading media into a WebView, or binding an EditText.
 */
package unnamed;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.MetadataImageReader;
import androidx.camera.core.SafeCloseImageReaderProxy;
import androidx.camera.core.SessionConfig;
import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.featuregroup.impl.ResolvedFeatureGroup;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.camera.core.impl.Observable;
import androidx.camera.core.impl.utils.MappingRedirectableLiveData;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor;
import androidx.camera.lifecycle.LifecycleCamera;
import androidx.camera.video.internal.encoder.EncoderImpl;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.location.LocationManagerCompat;
import androidx.core.util.Consumer;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.SpecialEffectsController;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.lifecycle.DispatchQueue;
import androidx.lifecycle.LiveData;
import androidx.window.embedding.ExtensionEmbeddingBackend;

import com.facebook.AccessToken;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.firebase.messaging.FirebaseMessaging;
import com.urbanairship.iam.view.MediaView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TaskDispatcher implements Runnable {

    /**
     * Selects the branch in run. Values 0 to 28 have their own cases; any other value falls to the
     * EditText binding in default.
     */
    public final int kind;
    /**
     * target and arg are typed only by the kind. A value of the wrong type fails with
     * ClassCastException when run executes, not at construction.
     */
    public final Object target;
    public final Object arg;

    public TaskDispatcher(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Priority and StrictMode policy change the current thread and are not restored
                // after the wrapped runnable returns, so they persist for later work on that
                // thread. A null policy leaves the existing one in place.
                ThreadConfig config = (ThreadConfig) target;
                android.os.Process.setThreadPriority(config.priority);
                StrictMode.ThreadPolicy threadPolicy = config.policy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                Runnable runnable = (Runnable) arg;
                runnable.run();
                return;
            case 1:
                // Like the other forwarding cases, the casts here must match the helper's
                // parameter types exactly.
                DefaultSpecialEffectsController.c(
                        (DefaultSpecialEffectsController) target,
                        (SpecialEffectsController.Operation) arg);
                return;
            case 2:
                DefaultSurfaceProcessor.l(
                        (DefaultSurfaceProcessor) target, (SurfaceRequest) arg);
                return;
            case 3:
                DefaultSurfaceProcessor.g(
                        (DefaultSurfaceProcessor) target, (SurfaceOutput) arg);
                return;
            case 4:
                DeferrableSurface deferrableSurface = (DeferrableSurface) target;
                // The order is reversed here: the string arg is passed first and the surface
                // target second.
                DeferrableSurface.c((String) arg, deferrableSurface);
                return;
            case 5:
                Callable callable = (Callable) target;
                // Only Exception is caught, so an Error thrown by the callable escapes run and
                // leaves the future unset.
                TaskResultFuture resultFuture = (TaskResultFuture) ((FutureHolder) arg).future;
                try {
                    resultFuture.set(callable.call());
                } catch (Exception e) {
                    resultFuture.setException(e);
                }
                return;
            case 6:
                PreferenceStore preferenceStore = (PreferenceStore) target;
                Context context = (Context) arg;
                // Preferences are opened at most once: a store that already has them, or a null
                // context, skips this. Mode 0 is Context.MODE_PRIVATE.
                if (preferenceStore.preferences == null && context != null) {
                    preferenceStore.preferences = context.getSharedPreferences("FirebasePerfSharedPrefs", 0);
                }
                return;
            case 7:
                DispatchQueue.a((DispatchQueue) target, (Runnable) arg);
                return;
            case 8:
                DualSurfaceProcessor.g(
                        (DualSurfaceProcessor) target, (SurfaceRequest) arg);
                return;
            case 9:
                DualSurfaceProcessor.f(
                        (DualSurfaceProcessor) target, (SurfaceOutput) arg);
                return;
            case 10:
                EncoderImpl.m(
                        (EncoderImpl) target,
                        (CallbackToFutureAdapter.Completer) arg);
                return;
            case 11:
                Map.Entry entry = (Map.Entry) target;
                ((EventSubscriber) entry.getKey()).handle((PublishedEvent) arg);
                return;
            case 12:
                ExtensionEmbeddingBackend.SplitListenerWrapper.a(
                        (ExtensionEmbeddingBackend.SplitListenerWrapper) target,
                        (ArrayList) arg);
                return;
            case 13:
                Intent intent = (Intent) arg;
                ((IntentReceiver) target).getClass();
                IntentReceiver.handle(intent);
                return;
            case 14:
                CompletionSource completionSource = (CompletionSource) arg;
                MessagingState store = FirebaseMessaging.l;
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) target;
                // Any Exception from a() fails the completion source instead of propagating out of
                // run.
                try {
                    completionSource.setResult(firebaseMessaging.a());
                    return;
                } catch (Exception e) {
                    completionSource.setException(e);
                    return;
                }
            case 15:
                FragmentStrictMode.b(
                        (FragmentStrictMode.Policy) target, (Violation) arg);
                return;
            case 16:
                FragmentStrictMode.a((String) target, (Violation) arg);
                return;
            case 17:
                ArrayList arrayList = (ArrayList) target;
                com.facebook.g batch = (com.facebook.g) arg;
                Checks.notNullParam(batch, "$requests");
                // Each pair's response goes to its callback first. A null response fails the
                // check, which stops delivery to the remaining pairs and skips the token refresh
                // loop.
                for (Pair pair : (ArrayList<Pair>) arrayList) {
                    ResponseCallback callback = (ResponseCallback) pair.first;
                    Object response = pair.second;
                    Checks.notNullValue(response, "pair.second");
                    callback.onResponse((com.facebook.h) response);
                }
                // Each refresh state is skipped when no token is current, when the current token's
                // user differs, or when the flag is false, no new token arrived and expiresAt is
                // 0.
                for (TokenRefreshState refreshState : (ArrayList<TokenRefreshState>) batch.d) {
                    AccessToken accessToken = refreshState.accessToken;
                    com.facebook.b.a tokenManagerCompanion = com.facebook.b.f;
                    RefreshResult refreshResult = refreshState.request;
                    AtomicBoolean permissionsFetched = refreshState.cancelled;
                    HashSet grantedPermissions = refreshState.grantedPermissions;
                    HashSet declinedPermissions = refreshState.declinedPermissions;
                    Set expiredPermissions = refreshState.expiredPermissions;
                    com.facebook.b tokenManager = refreshState.loginCallback;
                    Checks.notNullParam(tokenManager, "");
                    AtomicBoolean refreshInProgress = tokenManager.d;
                    String newToken = refreshResult.accessToken;
                    int expiresAt = refreshResult.expiresAt;
                    Long dataAccessExpiration = (Long) refreshResult.dataAccessExpirationTime;
                    String graphDomain = refreshResult.graphDomain;
                    // The finally block clears the in-progress flag on every path, including each
                    // continue and any exception.
                    try {
                        com.facebook.b.a manager = com.facebook.b.f;
                        if (manager.a().c_3 == null) {
                            continue;
                        }
                        AccessToken current = manager.a().c_3;
                        String currentUserId;
                        if (current != null) {
                            currentUserId = current.i;
                        } else {
                            currentUserId = null;
                        }
                        // Only refresh while the same token's user is still current.
                        if (!TextUtils.equals(currentUserId, accessToken.i)) {
                            continue;
                        }
                        if (!permissionsFetched.get() && newToken == null && expiresAt == 0) {
                            continue;
                        }
                        Date expires = accessToken.a;
                        // expiresAt is absolute epoch seconds and takes priority over expiresIn,
                        // which is relative to now. For example, expiresIn 3600 gives now plus
                        // 3,600,000 ms. With both 0, the old expiry stays.
                        if (refreshResult.expiresAt != 0) {
                            expires = new Date(refreshResult.expiresAt * 1000L);
                        } else if (refreshResult.expiresIn != 0) {
                            long now = new Date().getTime();
                            expires = new Date(refreshResult.expiresIn * 1000L + now);
                        }
                        // Each field falls back to the old token in specific cases. The token
                        // string falls back when none arrived, and the three permission sets when
                        // the flag read from refreshState.cancelled is false. The data access
                        // expiry (seconds times 1000) and the graph domain fall back when null.
                        // The refresh time is set to now.
                        AccessToken refreshed = new AccessToken(
                                newToken == null ? accessToken.e : newToken,
                                accessToken.h,
                                accessToken.i,
                                permissionsFetched.get() ? grantedPermissions : accessToken.b_3,
                                permissionsFetched.get() ? declinedPermissions : accessToken.c_3,
                                !permissionsFetched.get() ? accessToken.d : expiredPermissions,
                                accessToken.f,
                                expires,
                                new Date(),
                                dataAccessExpiration != null ? new Date(dataAccessExpiration.longValue() * 1000L) : accessToken.j,
                                graphDomain == null ? accessToken.k : graphDomain);
                        // Stores the rebuilt token through the manager's current instance, passing
                        // true as the second argument.
                        manager.a().c(refreshed, true);
                    } finally {
                        refreshInProgress.set(false);
                    }
                }
                return;
            case 18:
                ImageAnalysis.a(
                        (SafeCloseImageReaderProxy)target,
                        (SafeCloseImageReaderProxy) arg);
                return;
            case 19:
                CompletionSource taskCompletionSource = (CompletionSource) arg;
                ResultProvider testListChecker = (ResultProvider) target;
                try {
                    // Same completion pattern as kind 14: a produced value sets success, and any
                    // Exception sets failure.
                    taskCompletionSource.setResult(testListChecker.produce());
                } catch (Exception exception) {
                    taskCompletionSource.setException(exception);
                }
                return;
            case 20:
                int serviceState = JobInfoSchedulerService.a;
                ((JobInfoSchedulerService) target).jobFinished((JobParameters) arg, false);
                return;
            case 21:
                LifecycleCamera.a(
                        (ResolvedFeatureGroup) target, (SessionConfig) arg);
                return;
            case 22:
                LiveDataObservable.f(
                        (LiveDataObservable) target,
                        (Observable.Observer) arg);
                return;
            case 23:
                LiveDataObservable.g(
                        (LiveDataObservable) target,
                        (CallbackToFutureAdapter.Completer) arg);
                return;
            case 24:
                Map.Entry result = (Map.Entry) target;
                LiveDataObservable.b(
                         result,
                        (LiveDataObservable.Result) arg);
                return;
            case 25:
                Consumer<Location> consumer = (Consumer<Location>) target;
                LocationManagerCompat.a(consumer, (Location) arg);
                return;
            case 26:
                MappingRedirectableLiveData.a((MappingRedirectableLiveData) target, (LiveData) arg);
                return;
            case 27:
                int mediaViewState = MediaView.c;
                WeakReference weakReference = (WeakReference) target;
                MediaInfo mediaInfo = (MediaInfo) arg;
                Checks.notNullParam(mediaInfo, "$mediaInfo");
                // The WebView is held weakly; if it has been collected, nothing is loaded.
                WebView webView = (WebView) weakReference.get();
                if (webView != null) {
                    String mediaData = mediaInfo.url;
                    if (MediaInfo.MediaType.VIDEO == mediaInfo.type) {
                        // The URL is HTML-escaped before it goes into the src attribute, and %% in
                        // the format yields a literal percent sign, so the video gets 100% height
                        // and width. A null URL formats as the text null.
                        String formatted = String.format(
                                Locale.ROOT,
                                "<body style=\"margin:0\"><video playsinline controls height=\"100%%\" width=\"100%%\" src=\"%s\"></video></body>",
                                Arrays.copyOf(new Object[]{mediaData != null ? TextUtils.htmlEncode(mediaData) : null}, 1)
                        );
                        webView.loadData(formatted, "text/html", "UTF-8");
                    } else {
                        // Non-video media loads the URL directly, without escaping.
                        webView.loadUrl(mediaData);
                    }
                }
                return;
            case 28:
                ImageReaderProxy.OnImageAvailableListener listener =
                        (ImageReaderProxy.OnImageAvailableListener) arg;
                MetadataImageReader.a((MetadataImageReader) target, listener);
                return;
            default:
                View view = (View) target;
                ViewBinder viewBinder = (ViewBinder) arg;
                ViewBinder.Companion companion = ViewBinder.Companion;
                // When CrashGuard reports ViewBinder as disabled, binding is skipped. Otherwise
                // any Throwable, including a failed null check, goes to CrashGuard instead of out
                // of run.
                if (CrashGuard.isDisabled(ViewBinder.class)) {
                    return;
                }
                try {
                    Checks.notNullParam(view, "");
                    Checks.notNullParam(viewBinder, "");
                    // Only EditText views are bound; any other view passes through without effect.
                    if (view instanceof EditText) {
                        viewBinder.bindEditText(view);
                    }
                } catch (Throwable th) {
                    CrashGuard.handleThrowable(th, ViewBinder.class);
                }
        }
    }
}
