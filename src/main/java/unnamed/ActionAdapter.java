/*
 * Adapts one object to many single-method callback interfaces (Rx consumers and functions,
 * AndroidX and camera listeners, activity-result and accessibility callbacks), so one instance can
 * be passed wherever any of them is expected. Each callback casts the stored target to the type it
 * needs, then either forwards to another method or does a small piece of work inline. The kind
 * value is fixed at construction and picks the branch in callbacks that switch on it; callbacks
 * without a switch ignore it. Both fields are final, so a given instance routes the same way on
 * every call.
 */
package unnamed;

import android.animation.Animator;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.activity.result.ActivityResultCallback;
import androidx.arch.core.util.Function;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.Recorder;
import androidx.camera.view.PreviewView;
import androidx.camera.view.impl.ZoomGestureDetector;
import androidx.core.app.ActivityCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityManagerCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.animation.AnimatableView;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.search.SearchBar;
import com.urbanairship.UALog;
import com.urbanairship.messagecenter.MessageItemView;
import com.urbanairship.permission.PermissionsActivity;

import io.reactivex.SingleEmitter;
import io.reactivex.functions.Consumer;
import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nz.co.garlerex.android.movie.abc.appservice.TicketingServiceImpl;
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController;
import nz.co.garlerex.android.movie.abc.feature.application.NavigationControllerImpl;
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepositoryImpl;
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltySignupFormViewModelImpl;
import nz.co.garlerex.android.movie.abc.feature.payments.braintree.BraintreeToken;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.PushService;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.PushServiceImpl;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketTypeRepositoryImpl;
import nz.co.garlerex.android.movie.abc.purchaseflow.PurchaseFlowActivity;
import nz.co.garlerex.android.movie.abc.ui.activities.MainActivity;
import nz.co.garlerex.android.movie.abc.utils.RxHelperKt;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;

public final class ActionAdapter implements SubscribeAction, ValueFunction, Consumer, CanvasCompat.CanvasOperation, AccessibilityViewCommand, OnApplyWindowInsetsListener, AnimationEndListener, PairFunction, ActivityResultCallback, ZoomGestureDetector.OnZoomGestureListener, Function, TaskContinuation, EmitterSource, ExceptionCallback, SurfaceRequest.TransformationInfoListener, Observer3, AccessibilityManagerCompat.TouchExplorationStateChangeListener, AnimatableView.Listener, ResultCallback {
    /**
     * Branch selector read only by the switching callbacks. A value with no matching case falls to
     * that method's default branch, so an unlisted kind still runs code rather than failing.
     */
    public final int kind;
    /**
     * Receiver for every callback. Its runtime type must match the cast in the branch that kind
     * selects, or the call throws ClassCastException.
     */
    public final Object target;
    public ActionAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kinds 2 and 7 pass a navigation section to the activity or controller target, and kind 14
     * passes a loaded token to the payment host. Every other kind rejects the target Deferred with
     * the received Throwable.
     */
    @Override
    public void accept(Object obj) {
        switch (kind) {
            case 2:
                ((MainActivity) target).setCurrentSection((NavigationController.Type) obj);
                break;
            case 7:
                ((NavigationControllerImpl) target).updateCurrentSectionState((NavigationController.Type) obj);
                break;
            case 14:
                PurchaseFlowActivity.onBraintreeTokenLoaded((PaymentHost) target, (BraintreeToken) obj);
                break;
            default:
                TicketingServiceImpl.rejectWithMessage((Deferred) target, (Throwable) obj);
                break;
        }
    }

    /**
     * Kinds 8, 13, 25, 26 and the default pass obj to a converter held in target and return its
     * result. Kinds 20 and 21 do database work inline and return null.
     */
    @Override
    public Object apply(Object obj) {
        Object source = target;
        switch (kind) {
            case 8:
                return NavigationControllerImpl.parseAuthResponse((AuthContext) source, (AuthResponse) obj);
            case 13:
                return ((ProcessCameraProvider.Companion) null).a((ProviderCallback) source, obj);
            case 20:
                {
                    SQLiteDatabase database = (SQLiteDatabase) obj;
                    LogEventStore store = (LogEventStore) source;
                    // Clears the dropped-event table, then records the store clock's current time
                    // as the last metrics upload. The time is concatenated into the SQL text as a
                    // plain number.
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms="
                            + store.clock.getTime()).execute();
                    return null;
                }
            case 21:
                {
                    // Groups cursor rows into the HashMap held in target, keyed by the long id in
                    // column 0, with columns 1 and 2 forming one MetadataEntry. Rows (5,a,b),
                    // (5,c,d) and (7,e,f) yield {5: {(a,b),(c,d)}, 7: {(e,f)}}. Iteration starts
                    // from the cursor's current position.
                    Cursor cursor = (Cursor) obj;
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(0);
                        HashMap map = (HashMap) source;
                        Set set = (Set) map.get(id);
                        // The first row seen for an id creates and stores its set, and later rows
                        // for that id add to the same set.
                        if (set == null) {
                            set = new HashSet<>();
                            map.put(id, set);
                        }
                        set.add(new MetadataEntry(cursor.getString(1), cursor.getString(2)));
                    }
                    return null;
                }
            case 25:
                return (List) ((StorageModelConverter) source).invoke(obj);
            case 26:
                return (ConvertedResult) ((ResultConverter) source).invoke(obj);
            default:
                return (List) ((TicketMapper) source).invoke(obj);
        }
    }

    /**
     * Forwards the emitter together with the push service target so that service can drive the
     * emission.
     */
    @Override
    public void onSubscribe(EmitterObservable.Emitter emitter) {
        PushServiceImpl.handlePushRegistrationCallback((PushServiceImpl) target, emitter);
    }

    /**
     * Passes the failure on to the registered-listener target.
     */
    @Override
    public void onFailure(Exception exc) {
        PushServiceImpl.notifyRegistrationFailed((PushService.OnPushNotificationRegisteredListener) target, exc);
    }

    /**
     * Returns TRUE whenever the task succeeded, even if deleting the file failed, and FALSE only
     * when the task itself failed. getResult is read only on success, so a failed task's result is
     * never touched.
     */
    @Override 
    public Object deleteFileResult(PendingTask task) {
        boolean result = false;
        if (task.isSuccessful()) {
            FileHolder fileHolder = (FileHolder) task.getResult();
            DebugLogger logger = DebugLogger.INSTANCE;
            logger.isLoggable(3);
            File file = fileHolder.getFile();
            // The delete outcome only chooses which log level is checked (3 on success, 5 on
            // failure) and does not change the return value.
            if (file.delete()) {
                file.getPath();
                logger.isLoggable(3);
            } else {
                file.getPath();
                logger.isLoggable(5);
            }
            result = true;
        } else {
            DebugLogger logger = DebugLogger.INSTANCE;
            task.getException();
            logger.isLoggable(5);
        }
        return Boolean.valueOf(result);
    }

    /**
     * Handles the permission result for the pending request held by the activity. With no pending
     * request, the callback does nothing.
     */
    @Override
    public void onActivityResult(Object obj) {
        Boolean granted = (Boolean) obj;
        PermissionsActivity permissionsActivity = (PermissionsActivity) target;
        PendingPermissionRequest request = permissionsActivity.b;
        if (request != null) {
            // The field is cleared before anything else, so a repeated callback finds null and
            // cannot send a second result for the same request.
            permissionsActivity.b = null;
            String permission = request.key;
            boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(permissionsActivity, permission);
            // Despite its name, this holds the elapsed milliseconds between the request's stored
            // timestamp and now.
            long currentTimeMillis = System.currentTimeMillis() - request.timestamp;
            boolean rationaleBefore = request.flag;
            UALog.v("Received permission result: permission %s, shouldShowRequestPermissionRationale before: %s, shouldShowRequestPermissionRationale after: %s, granted: %s, time: %s", permission, Boolean.valueOf(rationaleBefore), Boolean.valueOf(shouldShowRequestPermissionRationale), granted, Long.valueOf(currentTimeMillis));
            Bundle bundle = new Bundle();
            if (granted.booleanValue()) {
                bundle.putString("PERMISSION_STATUS", PermissionGrantStatus.GRANTED.name());
            } else {
                bundle.putString("PERMISSION_STATUS", PermissionGrantStatus.DENIED.name());
                // A denial counts as silent only if it arrived within 2000 ms and rationale was
                // shown neither before nor after the request. Denied after 800 ms with both flags
                // false sets SILENTLY_DENIED, while the same result at 2500 ms does not.
                if (currentTimeMillis <= 2000 && !shouldShowRequestPermissionRationale && !rationaleBefore) {
                    bundle.putBoolean("SILENTLY_DENIED", true);
                }
            }
            ((ResultReceiver) request.payload).send(-1, bundle);
            permissionsActivity.k();
        }
    }

    /**
     * Restarts the target Animator each time the observed animation ends, so the two run back to
     * back.
     */
    @Override
    public void onAnimationEnd() {
        ((Animator) target).start();
    }

    /**
     * Kind 5 re-dispatches the insets to the target container itself and returns what that
     * reports. Any other kind gives every child of the target layout the same unmodified insets,
     * ignoring what each child consumes, and returns them unchanged.
     */
    @Override 
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        switch (kind) {
            case 5:
                {
                    ContainerView containerView = (ContainerView) target;
                    return ViewCompat.dispatchApplyWindowInsets(containerView, windowInsetsCompat);
                }
            default:
                {
                    ViewGroup group = (InsetsLayout) target;
                    int childCount = group.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        ViewCompat.dispatchApplyWindowInsets(group.getChildAt(i), windowInsetsCompat);
                    }
                    return windowInsetsCompat;
                }
        }
    }

    /**
     * Runs the received string as JavaScript in the held WebView. A null string, or a WebView
     * already released from the weak reference, makes this a no-op.
     */
    @Override
    public void onResult(Object obj) {
        String str = (String) obj;
        if (str != null) {
            WebView webView = (WebView) ((WebViewHolder) target).webViewRef.get();
            if (webView != null) {
                webView.evaluateJavascript(str, null);
            }
        }
    }

    @Override
    public void onTouchExplorationStateChanged(boolean z) {
        SearchBar.a((SearchBar) target, z);
    }

    @Override
    public void onTransformationInfoUpdate(SurfaceRequest.TransformationInfo transformationInfo) {
        Recorder.o((Recorder) target, transformationInfo);
    }

    @Override // androidx.camera.view.impl.ZoomGestureDetector.OnZoomGestureListener
    public boolean onZoomEvent(ZoomGestureDetector.ZoomEvent zoomEvent) {
        return PreviewView.a((PreviewView) target, zoomEvent);
    }

    /**
     * Clicks the item through the listener in field h when one is set. It returns true either way,
     * so the accessibility action is reported as handled even without a listener.
     */
    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        MessageItemView messageItemView = (MessageItemView) target;
        View.OnClickListener onClickListener = messageItemView.h;
        if (onClickListener != null) {
            onClickListener.onClick(messageItemView);
            return true;
        }
        return true;
    }

    /**
     * Kind 3 passes the canvas to the MaskableFrameLayout target; any other kind passes it to the
     * NavigationView target.
     */
    @Override
    public void run(Canvas canvas) {
        switch (kind) {
            case 3:
                MaskableFrameLayout.b((MaskableFrameLayout) target, canvas);
                break;
            default:
                NavigationView.a((NavigationView) target, canvas);
                break;
        }
    }

    /**
     * Kind 0 lets the loyalty repository target drive the emitter. Any other kind hands the target
     * Promise and the emitter to subscribePromise.
     */
    @Override
    public void subscribe(SingleEmitter apiRequest) {
        switch (kind) {
            case 0:
                LoyaltyRepositoryImpl.invokeClearAnonymousMemberEmitter((LoyaltyRepositoryImpl) target, (EmitterSingle.Emitter) apiRequest);
                break;
            default:
                RxHelperKt.subscribePromise((Promise) target, (EmitterSingle.Emitter) apiRequest);
                break;
        }
    }

    /**
     * Combines two emitted values. Kind 1 merges two Boolean flags through the signup form view
     * model, and any other kind merges a ticket-type list with a Boolean through the repository.
     */
    @Override
    public Object apply(Object first, Object second) {
        switch (kind) {
            case 1:
                return LoyaltySignupFormViewModelImpl.combineConfigureState((LoyaltySignupFormViewModelImpl) target, (Boolean) first, (Boolean) second);
            default:
                return TicketTypeRepositoryImpl.combineTicketTypes((TicketTypeRepositoryImpl) target, (List) first, (Boolean) second);
        }
    }
}
