/*
 * Runs one of many deferred actions, chosen by an integer kind, with its two operands cast from
 * first and second. Most kinds forward to a single call. A few carry inline logic: storing
 * analytics events and scheduling upload, queuing app events with threshold or timed flushing,
 * detecting which SDK modules are present, building a barcode scan result intent, and handing
 * providers to waiting handlers. Only the constructors' callers keep each kind paired with the
 * right operand types; a mismatch fails with ClassCastException when run.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Bundle;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.camera2.internal.Camera2PresenceSource;
import androidx.camera.core.CameraPresenceListener;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraX;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.CameraPresenceProvider;
import androidx.camera.core.impl.CameraRepository;
import androidx.camera.core.impl.ConstantObservable;
import androidx.camera.core.impl.Observable;
import androidx.camera.video.internal.BufferProvider;
import androidx.camera.video.internal.audio.AudioSource;
import androidx.camera.view.CameraController;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.Observer;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.facebook.FacebookSdk;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.util.Timer;
import com.urbanairship.UALog;
import com.urbanairship.json.JsonException;
import com.urbanairship.webkit.AirshipWebView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.ConcessionDeliveryModeSelectionFragment;
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionPopupActivity;
import nz.co.garlerex.android.movie.abc.feature.concessions.search.ConcessionSearchFragment;
import nz.co.garlerex.android.movie.abc.feature.concessions.search.ConcessionSearchResultModel;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.BookingCollectionStatus;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingInfoStartMyOrderViewModel;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run; any value outside 0 to 27 falls to the default branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The caller must pass operands whose runtime types match what the chosen kind casts them to.
     */
    public TaskRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Builds kind 1; the listener argument is not kept.
     */
    public TaskRunnable(AnalyticsModule module, AnalyticsEvent event, AnalyticsListener listener) {
        this.kind = 1;
        this.first = module;
        this.second = event;
    }

    /**
     * Builds kind 21, which reads parameters from first and the event name from second, the
     * reverse of the argument order.
     */
    public TaskRunnable(String eventName, Bundle parameters) {
        this.kind = 21;
        this.second = eventName;
        this.first = parameters;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AirshipWebView.b((AirshipWebView) this.first, (String) this.second);
                break;
            case 1: {
                AnalyticsModule module = (AnalyticsModule) this.first;
                AnalyticsEvent event = (AnalyticsEvent) this.second;
                int version = AnalyticsModule.version;
                Checks.checkNotNullParameter(module, "this$0");
                EventManager analytics = module.eventManager;
                // getClass here only forces a null check on the event manager before its lock is
                // taken.
                analytics.getClass();

                EventEntity analyticsEvent;
                try {
                    // keeps the JsonException catch valid
                    if (false) {
                        throw (JsonException) null;
                    }
                    // If converting the event throws JsonException, the error is logged and the
                    // event is dropped, skipping both storage and upload scheduling.
                    analyticsEvent = EventEntity.create(event);
                } catch (JsonException e) {
                    UALog.e(e, "Analytics - Invalid event: %s", event);
                    return;
                }

                // Insert and trim run under one lock, so they act as a single step for other
                // holders of that lock. The size cap defaults to 5242880 when the preference is
                // unset.
                synchronized (analytics.lock) {
                    analytics.eventStore.insert(analyticsEvent);
                    int maxTotalBatchSize = analytics.preferences.getInt("com.urbanairship.analytics.MAX_TOTAL_DB_SIZE", 5242880);
                    analytics.eventStore.trim(maxTotalBatchSize);
                }

                PreferenceDataStore analyticsPreferenceDataStore = analytics.preferences;
                // The upload delay is the time left in the minimum batch interval since the last
                // send, with a floor of 10000 ms. Example: a last send 20000 ms ago with the
                // default 60000 ms interval gives 40000. A send 70000 ms ago gives -10000, which
                // is raised to 0 and then to 10000.
                long analytics_syncInterval = Math.max(Math.max(analyticsPreferenceDataStore.getLong("com.urbanairship.analytics.LAST_SEND", 0L) + analyticsPreferenceDataStore.getInt("com.urbanairship.analytics.MIN_BATCH_INTERVAL", 60000) - System.currentTimeMillis(), 0L), 10000L);
                analytics.scheduleUpload(analytics_syncInterval, TimeUnit.MILLISECONDS);
                return;
            }
            case 2: {
                AccessTokenAppKey accessTokenAppId = (AccessTokenAppKey) this.first;
                AppEvent appEvent = (AppEvent) this.second;
                // While the crash guard marks the queue class as crashing, the event is dropped
                // silently. Any throwable inside goes to the guard rather than escaping run.
                if (!CrashGuard.isCrashing(EventQueue.class)) {
                    try {
                        Checks.checkNotNullParameter(accessTokenAppId, "$accessTokenAppId");
                        EventCollection collection = EventQueue.collection;
                        // The shared collection is locked while the event is appended; if the key
                        // has no session events, the event is not recorded.
                        synchronized (collection) {
                            SessionEvents sessionEvents = collection.eventsFor(accessTokenAppId);
                            if (sessionEvents != null) {
                                sessionEvents.add(appEvent);
                            }
                        }

                        EventsLogger.Companion.getClass();
                        EventsLoggerImpl.Companion.getClass();
                        // When more than 100 events are queued and flushing is not explicit-only,
                        // it flushes now. Otherwise it starts a 15 second timer if none is
                        // pending, so repeated events share one scheduled flush.
                        if (EventsLoggerImpl.settings.getFlushBehavior() != EventsLogger.FlushBehavior.EXPLICIT_ONLY
                                && EventQueue.collection.eventCount() > 100) {
                            EventQueue.flush(FlushReason.EVENT_THRESHOLD);
                        } else if (EventQueue.scheduledFlush == null) {
                            EventQueue.scheduledFlush = EventQueue.executor.schedule(EventQueue.flushRunnable, 15L, TimeUnit.SECONDS);
                        }
                    } catch (Throwable e) {
                        CrashGuard.handleThrowable(e, EventQueue.class);
                    }
                }
                break;
            }
            case 3: {
                AccessTokenAppKey accessTokenAppId = (AccessTokenAppKey) this.first;
                SessionEvents events = (SessionEvents) this.second;
                if (!CrashGuard.isCrashing(EventQueue.class)) {
                    try {
                        // Persists the given session events for the key, under the same crash
                        // guard as kind 2.
                        EventPersister.persist(accessTokenAppId, events);
                    } catch (Throwable e) {
                        CrashGuard.handleThrowable(e, EventQueue.class);
                    }
                }
                break;
            }
            case 4:
                BatchCallback.onResult((Integer) this.first, (List) this.second);
                break;
            case 5: {
                Context context = (Context) this.first;
                EventsLoggerImpl logger = (EventsLoggerImpl) this.second;
                Bundle bundle = new Bundle();
                // The two arrays are parallel: index i pairs a class name with the bundle flag and
                // bit i that are set when that class loads.
                String[] classNames = new String[]{"com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share", "com.facebook.places.Places", "com.facebook.messenger.Messenger", "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing", "com.facebook.gamingservices.GamingServices", "com.facebook.all.All", "com.android.billingclient.api.BillingClient", "com.android.vending.billing.IInAppBillingService"};
                String[] flagNames = new String[]{"core_lib_included", "login_lib_included", "share_lib_included", "places_lib_included", "messenger_lib_included", "applinks_lib_included", "marketing_lib_included", "gamingservices_lib_included", "all_lib_included", "billing_client_lib_included", "billing_service_lib_included"};
                int bitmask = 0;

                // Each class found sets its flag to 1 and sets bit index in the mask; a missing
                // class leaves both unset. For example, if only the first and third are found,
                // bitmask is 0b101 = 5.
                for (int index = 0; index < 11; ++index) {
                    String className = classNames[index];
                    String flagName = flagNames[index];

                    try {
                        Class.forName(className);
                        bundle.putInt(flagName, 1);
                        bitmask |= 1 << index;
                    } catch (ClassNotFoundException e) {
                        ;
                    }
                }

                SharedPreferences preferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0);
                // The initialize event is logged only when the detected set differs from the
                // stored mask. The new mask is saved first, so an unchanged set logs nothing on
                // later runs.
                if (preferences.getInt("kitsBitmask", 0) != bitmask) {
                    preferences.edit().putInt("kitsBitmask", bitmask).apply();
                    logger.logSdkEvent(bundle, "fb_sdk_initialize");
                }
                break;
            }
            case 6: {
                Timer classLoadTime = AppStartTrace.v;
                AppStartTrace trace = (AppStartTrace) this.first;
                trace.getClass();
                // Builds the trace message and hands it, with the foreground-background state, to
                // the trace's b field.
                TraceMessage message = (TraceMessage) ((TraceBuilder) this.second).build();
                AppProcessState state = AppProcessState.FOREGROUND_BACKGROUND;
                trace.b.c(message, state);
                break;
            }
            // From here through kind 19, each case casts the two operands and passes them, first
            // then second, to one helper. Kind 11 instead calls a method on first with second.
            case 7:
                AudioSource.d((AudioSource) this.first, (BufferProvider) this.second);
                break;
            case 8:
                AudioSource.c((AudioSource.AudioSourceCallback) this.first, (Throwable) this.second);
                break;
            case 9:
                AudioSource.f((AudioSource) this.first, (CallbackToFutureAdapter.Completer) this.second);
                break;
            case 10:
                AudioSource.i((AudioSource) this.first, (AudioSource.AudioSourceCallback) this.second);
                break;
            case 11:
                ((BookingInfoStartMyOrderViewModel) this.first).pendingRefresh((BookingCollectionStatus) this.second);
                break;
            case 12:
                Camera2CameraControlImpl.f((Camera2CameraControlImpl) this.first, (CameraCaptureCallback) this.second);
                break;
            case 13:
                Camera2PresenceSource.b((Camera2PresenceSource) this.first, (CallbackToFutureAdapter.Completer) this.second);
                break;
            case 14:
                CameraController.d((CameraController) this.first, (CameraSelector) this.second);
                break;
            case 15:
                CameraPresenceProvider.g((CameraInternal) this.first, (Observer) this.second);
                break;
            case 16:
                CameraPresenceProvider.h((CameraPresenceProvider) this.first, (CameraPresenceListener) this.second);
                break;
            case 17:
                CameraPresenceProvider.e((CameraInfoInternal) this.first, (CameraInfoListener) this.second);
                break;
            case 18:
                CameraRepository.a((CameraRepository) this.first, (CameraInternal) this.second);
                break;
            case 19:
                CameraX.b((CameraX) this.first, (CallbackToFutureAdapter.Completer) this.second);
                break;
            case 20: {
                // Kind 20 finishes a barcode scan. first holds the session that owns the activity,
                // and second holds the decoded outcome with its camera frame.
                ScanSession state = (ScanSession) ((ResultHolder) this.first).session;
                boolean hasImage = state.returnImagePath;
                ScanOutcome scanResult = (ScanOutcome) this.second;
                Activity activity = state.activity;
                String imagePath = null;

                // An image is saved only when the session asked for it; otherwise imagePath stays
                // null and no path extra is added.
                if (hasImage) {
                    CameraFrame frame = scanResult.frame;
                    FrameBuffer plane = frame.buffer;
                    int planeWidth = plane.width;
                    int planeHeight = plane.height;
                    Rect rectangle = new Rect(0, 0, planeWidth, planeHeight);
                    int width = plane.width;
                    int height = plane.height;
                    byte[] byteArray = plane.data;
                    int imageFormat = frame.imageFormat;
                    // The raw plane bytes are wrapped as a YUV image in the frame's format, then
                    // encoded to JPEG at quality 90 over the whole plane.
                    YuvImage yuvImage = new YuvImage(byteArray, imageFormat, width, height, null);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    yuvImage.compressToJpeg(rectangle, 90, stream);
                    byte[] bytes = stream.toByteArray();
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    // inSampleSize 2 decodes at half width and height, so a 1280x720 frame becomes
                    // a 640x360 bitmap.
                    bitmapOptions.inSampleSize = 2;
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bitmapOptions);
                    int rotation = frame.rotation;
                    // A non-zero rotation, in degrees, is applied through a matrix into a new
                    // bitmap; zero keeps the decoded one.
                    if (rotation != 0) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(rotation);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                    }
                    try {
                        // The JPEG goes to a uniquely named temp file in the activity's cache
                        // directory. On IOException the path stays null and the result is still
                        // returned without it.
                        File tempFile = File.createTempFile("barcodeimage", ".jpg", activity.getCacheDir());
                        FileOutputStream outputStream = new FileOutputStream(tempFile);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        outputStream.close();
                        imagePath = tempFile.getAbsolutePath();
                    } catch (IOException e) {
                        e.toString();
                    }
                }

                Intent result = new Intent("com.google.zxing.client.android.SCAN");
                result.addFlags(524288); // FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET
                result.putExtra("SCAN_RESULT", scanResult.result.text);
                DecodeResult rawResult = scanResult.result;
                result.putExtra("SCAN_RESULT_FORMAT", rawResult.format.toString());
                byte[] rawBytes = rawResult.rawBytes;
                // Raw bytes are added only when present and non-empty.
                if (rawBytes != null && rawBytes.length > 0) {
                    result.putExtra("SCAN_RESULT_BYTES", rawBytes);
                }
                Map<MetadataKey, Object> metadata = rawResult.metadata;
                // Each metadata entry is optional and is copied only when present. Byte segments
                // become numbered extras, SCAN_RESULT_BYTE_SEGMENTS_0, _1 and so on, in iteration
                // order.
                if (metadata != null) {
                    if (metadata.containsKey(MetadataKey.UPC_EAN_EXTENSION)) {
                        result.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION",
                                metadata.get(MetadataKey.UPC_EAN_EXTENSION).toString());
                    }
                    Number orientation = (Number) metadata.get(MetadataKey.ORIENTATION);
                    if (orientation != null) {
                        result.putExtra("SCAN_RESULT_ORIENTATION", orientation.intValue());
                    }
                    String ecLevel = (String) metadata.get(MetadataKey.ERROR_CORRECTION_LEVEL);
                    if (ecLevel != null) {
                        result.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", ecLevel);
                    }
                    Iterable<byte[]> byteSegments = (Iterable<byte[]>) metadata.get(MetadataKey.BYTE_SEGMENTS);
                    if (byteSegments != null) {
                        int i = 0;
                        for (byte[] byteSegment : byteSegments) {
                            result.putExtra("SCAN_RESULT_BYTE_SEGMENTS_" + i, byteSegment);
                            i++;
                        }
                    }
                }
                if (imagePath != null) {
                    result.putExtra("SCAN_RESULT_IMAGE_PATH", imagePath);
                }
                // -1 is Activity.RESULT_OK. The result is set before the session finishes so that
                // it goes back with the activity.
                activity.setResult(-1, result);
                state.finish();
                break;
            }
            case 21: {
                Bundle parameters = (Bundle) this.first;
                String eventName = (String) this.second;
                // Kind 21 logs one named event with its parameters through a new logger on the
                // application context, guarded by the reporter class's crash guard.
                if (!CrashGuard.isCrashing(EventReporter.class)) {
                    try {
                        Checks.checkNotNullParameter(eventName, "$eventName");
                        Context context = FacebookSdk.getApplicationContext();
                        EventsLogger.Companion.getClass();
                        (new EventsLogger(context, null, null, null)).impl.logEvent(parameters, eventName);
                    } catch (Throwable e) {
                        CrashGuard.handleThrowable(e, EventReporter.class);
                    }
                }
                break;
            }
            case 22: {
                DeferredValueProvider provider = (DeferredValueProvider) this.first;
                ValueProvider delegate = (ValueProvider) this.second;
                // Kind 22 gives a deferred provider its delegate once. A later call throws,
                // because the delegate no longer equals the EMPTY sentinel.
                if (provider.delegate != DeferredValueProvider.EMPTY) {
                    throw new IllegalStateException("provide() can be called only once.");
                }

                ProviderHandler handler;
                // Taking and clearing the handler and setting the delegate happen in one locked
                // step. The handler is then called outside the lock, so its callback runs without
                // holding the provider's monitor.
                synchronized (provider) {
                    handler = provider.handler;
                    provider.handler = null;
                    provider.delegate = delegate;
                }

                handler.handle(delegate);
                break;
            }
            case 23: {
                ProviderSet set = (ProviderSet) this.first;
                ValueProvider provider = (ValueProvider) this.second;
                synchronized (set) {
                    // Kind 23 adds a provider to a set. While values is null the provider is kept
                    // for later; otherwise it is resolved now and its value is added, with the
                    // choice made under the set's lock.
                    if (set.values == null) {
                        set.providers.add(provider);
                    } else {
                        set.values.add(provider.get());
                    }
                }
                break;
            }
            case 24:
                ConcessionDeliveryModeSelectionFragment.resetOrderAndStartFoodFlow((ConcessionDeliveryModeSelectionFragment) this.first, (Booking) this.second);
                break;
            case 25:
                // Kind 25 opens the concession popup for adding the searched item, passing the
                // fixed value 2001 as the last argument.
                ConcessionPopupActivity.Companion.startForAdding(((ConcessionSearchResultModel) this.second).getConcession(), (ConcessionSearchFragment) this.first, 2001);
                break;
            case 26:
                ConstantObservable.a((ConstantObservable) this.first, (Observable.Observer) this.second);
                break;
            case 27:
                ConstraintTracker.a((List) this.first, (ConstraintTracker) this.second);
                break;
            // Every kind outside 0 to 27 lands here; it treats second as a future for the
            // constraint tracking worker in first.
            default: {
                ListenableFuture future = (ListenableFuture) this.second;
                ConstraintTrackingWorker.c((ConstraintTrackingWorker) this.first, future);
            }
        }

    }
}
