/*
 * Packs a numbered action and its two arguments into a plain Runnable that can be handed to an
 * executor or thread, then performs that action when run. The kind chosen at construction decides
 * both which action runs and what types first and second must have, and nothing checks this
 * pairing until the casts in run. Most kinds forward both objects to a static helper. The few with
 * bodies load a web page, fetch a wallet link, restart a periodic tracker timer, send tracker
 * text, dispatch a payload pair, or log a prioritized event and release a latch.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.imagecapture.RequestWithCallback;
import androidx.camera.core.imagecapture.TakePictureManagerImpl;
import androidx.camera.core.imagecapture.TakePictureRequest;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.utils.Threads;
import androidx.camera.core.processing.SurfaceProcessorWithExecutor;
import androidx.camera.video.Recorder;
import androidx.camera.video.VideoCapture;
import androidx.camera.video.VideoOutput;
import androidx.constraintlayout.motion.widget.ViewTransition;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.room.MultiInstanceInvalidationClient;
import androidx.room.MultiInstanceInvalidationClient$callback$1;
import androidx.room.TransactionExecutor;
import androidx.window.layout.SidecarWindowBackend;
import androidx.window.layout.WindowLayoutInfo;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.background.greedy.TimeLimiter;
import androidx.work.impl.utils.WorkForegroundRunnable;
import androidx.work.impl.utils.futures.SettableFuture;

import com.facebook.AccessToken;
import com.urbanairship.UALog;
import com.urbanairship.UAirship;
import com.urbanairship.actions.WalletLoadingActivity;
import com.urbanairship.http.RequestException;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;
import nz.co.garlerex.android.movie.abc.feature.sessions.SessionsViewModel;
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.SessionModel;

public final class TaskRunnable2
implements Runnable {
    /**
     * Selects the action in run: values 0 to 28 each have a case, and any other value takes the
     * default branch.
     */
    public final int kind;
    /**
     * Arguments for the selected action, with types that differ per kind. For kind 4 the order is
     * reversed: first is the Executor and second the Runnable.
     */
    public final Object first;
    public final Object second;

    /**
     * Stores the three values unchecked, so a mismatched kind or argument type only surfaces as a
     * ClassCastException when run is called.
     */
    public TaskRunnable2(int i, Object first, Object second) {
        this.kind = i;
        this.first = first;
        this.second = second;
    }

    // Runs one of several deferred actions, selected by kind.
    @Override
    public final void run() {
        Object second = this.second;
        Object first = this.first;
        switch (this.kind) {
            // Any kind outside 0 to 28 lands here and passes the pair to a static
            // WorkForegroundRunnable helper.
            default: {
                WorkForegroundRunnable.a((WorkForegroundRunnable)first, (SettableFuture)second);
                return;
            }
            case 28: {
                WeakReference weakReference = (WeakReference)first;
                Intrinsics.checkNotNullParameter(weakReference, "$webViewWeakReference");
                WebHost webHost = (WebHost)second;
                Intrinsics.checkNotNullParameter(webHost, "this$0");
                // The view is held weakly, so this queued task does not keep it alive. A cleared
                // reference simply ends the task without loading anything.
                WebView webView = (WebView)((Reference)weakReference).get();
                if (webView == null) {
                    return;
                }
                // Reads the url from the host's state when the task runs, not when it was created.
                webView.loadUrl(((WebConfig)webHost.state.value).url);
                return;
            }
            case 27: {
                WalletLoadingActivity walletLoadingActivity = (WalletLoadingActivity)first;
                Uri uri = (Uri)second;
                // postValue may be called off the main thread. Observers receive the value later
                // on the main thread, and if several posts happen before delivery, only the last
                // one is kept.
                MutableLiveData result = walletLoadingActivity.c;
                try {
                    UALog.d("Runner starting");
                    RequestExecutor requestExecutor = UAirship.h().o.requestExecutor;
                    // Issues a GET to the given Uri through the shared request executor and reads
                    // the parsed result.
                    WalletRequest request = new WalletRequest(uri, "GET", false);
                    ResultParser parser = new ResultParser(5);
                    Object value = ((DefaultRequestExecutor)requestExecutor).execute(request, parser).result;
                    // There are three outcomes. A non-null result string is parsed into a Uri with
                    // no error, a null result posts a WalletResult with neither, and a
                    // RequestException posts the exception with no Uri. Any other exception
                    // escapes run.
                    if (value != null) {
                        result.postValue(new WalletResult(Uri.parse((String)value), null));
                        return;
                    }
                    UALog.w("No result found for Wallet URL, finishing action.");
                    result.postValue(new WalletResult(null, null));
                    return;
                } catch (RequestException requestException) {
                    result.postValue(new WalletResult(null, requestException));
                    return;
                }
            }
            case 26: {
                // Like the other one-line cases, this only casts both arguments to the types shown
                // and passes them to a static helper of that class.
                ViewTransition.a((ViewTransition)first, (View[])second);
                return;
            }
            case 25: {
                String text = (String)first;
                String buttonText = (String)second;
                Intrinsics.checkNotNullParameter(buttonText, "$buttonText");
                TextOverlay.Companion companion = TextOverlay.companion;
                // Only buttonText is null-checked here; text is passed on unchecked, together with
                // a new empty float array.
                float[] values = new float[0];
                TextOverlay.Companion.processButtonText(text, buttonText, values);
                return;
            }
            case 24: {
                String text = (String)first;
                Tracker tracker = (Tracker)second;
                Tracker.Companion companion = Tracker.companion;
                // While CrashGuard reports Tracker as crashing, the task does nothing. Otherwise
                // any Throwable inside is handed to CrashGuard.handleThrowable instead of escaping
                // run.
                if (CrashGuard.isCrashing(Tracker.class)) return;
                try {
                    Intrinsics.checkNotNullParameter(tracker, "this$0");
                    byte[] bytes = text.getBytes(Charsets.UTF_8);
                    Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                    // Hashes the UTF-8 bytes with MD5 and sends only when the digest differs from
                    // tracker.previousDigest. For example, if previousDigest holds the digest of
                    // this same text, nothing is sent. A null digest always sends.
                    String digest = SdkUtils.hash("MD5", bytes);
                    AccessToken token = AccessToken.a.b();
                    if (digest == null || !digest.equals(tracker.previousDigest)) {
                        String appId = com.facebook.c.b();
                        tracker.send(Tracker.Companion.buildRequest(text, appId, token), digest);
                    }
                } catch (Throwable throwable) {
                    CrashGuard.handleThrowable(throwable, Tracker.class);
                }
                return;
            }
            case 23: {
                Tracker tracker = (Tracker)first;
                TrackerTask task = (TrackerTask)second;
                Tracker.Companion companion = Tracker.companion;
                // Same CrashGuard gate and handler as the previous case.
                if (CrashGuard.isCrashing(Tracker.class)) return;
                try {
                    Intrinsics.checkNotNullParameter(tracker, "this$0");
                    // This inner catch swallows any Exception from the timer setup, so only Errors
                    // reach the outer CrashGuard handler.
                    try {
                        // Cancels the stored timer before starting a new one. Clearing
                        // previousDigest makes the next non-null digest differ, so the next text
                        // is sent even if it matches the last.
                        Timer timer = tracker.timer;
                        if (timer != null) {
                            timer.cancel();
                        }
                        tracker.previousDigest = null;
                        Timer newTimer = new Timer();
                        // Runs the task at once and then every 1000 ms at a fixed rate, so a
                        // delayed run is followed by catch-up runs.
                        newTimer.scheduleAtFixedRate(task, 0L, 1000L);
                        tracker.timer = newTimer;
                    } catch (Exception exception) {}
                } catch (Throwable throwable) {
                    CrashGuard.handleThrowable(throwable, Tracker.class);
                }
                return;
            }
            case 22: {
                VideoCapture.d((VideoCapture)first, (DeferrableSurface)second);
                return;
            }
            case 21: {
                TrustedWebActivityServiceConnectionPool.a((TrustedWebActivityServiceConnectionPool)first, (Uri)second);
                return;
            }
            case 20: {
                // Unpacks the payload's two fields and passes them to the dispatcher in the same
                // order.
                Dispatcher3 dispatcher3 = (Dispatcher3)first;
                Payload2 payload = (Payload2)second;
                dispatcher3.dispatch(payload.first, payload.second);
                return;
            }
            // These one-line cases carry no logic of their own and follow the same
            // cast-and-forward pattern.
            case 19: 
                TransactionExecutor.a((Runnable)first, (TransactionExecutor)second);
                return;
            case 18: 
                TimeLimiter.a((TimeLimiter)first, (StartStopToken)second);
                return;
            case 17: 
                Threads.a((Runnable)first, (CountDownLatch)second);
                return;
            case 16: 
                TakePictureRequest.a((TakePictureRequest)first, (ImageCaptureException)second);
                return;
            case 15: 
                TakePictureRequest.b((TakePictureRequest)first, (ImageCapture.OutputFileResults)second);
                return;
            case 14: 
                TakePictureRequest.d((TakePictureRequest)first, (Bitmap)second);
                return;
            case 13: 
                TakePictureRequest.c((TakePictureRequest)first, (ImageProxy)second);
                return;
            case 12: 
                TakePictureManagerImpl.a((TakePictureManagerImpl)first, (RequestWithCallback)second);
                return;
            case 11: 
                SurfaceProcessorWithExecutor.a((SurfaceProcessorWithExecutor)first, (SurfaceOutput)second);
                return;
            case 10: 
                SurfaceProcessorWithExecutor.b((SurfaceProcessorWithExecutor)first, (SurfaceRequest)second);
                return;
            case 9: 
                SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a((SidecarWindowBackend.WindowLayoutChangeCallbackWrapper)first, (WindowLayoutInfo)second);
                return;
            case 8: 
                SessionsViewModel.callHandlePickUpSelection((SessionsViewModel)first, (SessionModel)second);
                return;
            case 7: 
                ResourcesCompat.FontCallback.a((ResourcesCompat.FontCallback)first, (Typeface)second);
                return;
            case 6: {
                Worker worker = (Worker)first;
                Priority priority = Priority.HIGHEST;
                // Copies the worker's transport context with the highest priority and logs it
                // through the shared client's logger. The latch is counted down only after logging
                // returns, so a thread awaiting it resumes after the event has been handed over.
                Event event = worker.config.transportContext.withPriority(priority);
                ClientFactory.getInstance().logger.log(event, 1);
                ((CountDownLatch)second).countDown();
                return;
            }
            case 5: 
                Recorder.g((Recorder)first, (VideoOutput.SourceState)second);
                return;
            case 4: 
                // Unlike the other cases, the Runnable comes from second and the Executor from
                // first.
                Recorder.p((Runnable)second, (Executor)first);
                return;
            case 3: 
                ProfileInstallerInitializer.a((ProfileInstallerInitializer)first, (Context)second);
                return;
            case 2: 
                Preview.b((Preview)first, (CameraInternal)second);
                return;
            case 1: 
                Preview.c((Preview.SurfaceProvider)first, (SurfaceRequest)second);
                return;
            case 0: 
        }
        // Kind 0 has no body inside the switch, so it falls out of the switch to this call; every
        // other kind has already returned.
        MultiInstanceInvalidationClient$callback$1.b((MultiInstanceInvalidationClient)first, (String[])second);
    }
}
