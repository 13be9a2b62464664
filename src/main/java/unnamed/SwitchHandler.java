/*
 * Implements many callback interfaces in one class. The integer code given at construction picks
 * the branch that each switching method takes, and any unlisted code falls to that method's
 * default branch. Methods without a switch (createPrimitive, parseKey, continueOnSuccess,
 * onApplyWindowInsets, subscribe) ignore the code. An instance is only meaningful for the
 * interface and code its creator pairs it with, because the same code means different things in
 * different methods. Several branches read or set static state held elsewhere.
 */
package unnamed;

import android.view.View;

import androidx.arch.core.util.Function;
import androidx.camera.core.ImageCapture;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.facebook.GraphRequest;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.urbanairship.iam.adapter.fullscreen.FullscreenActivity;
import com.urbanairship.json.JsonException;
import com.urbanairship.json.JsonValue;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import nz.co.garlerex.android.movie.abc.feature.featuremanager.FeatureManagerStorageImpl;
import nz.co.garlerex.android.movie.abc.feature.homepage.HomePageViewModelImpl;
import nz.co.garlerex.android.movie.abc.ui.activities.ForegroundActivity;
import nz.co.garlerex.android.movie.abc.ui.homepage.FilmCarouselAdapter;
import nz.co.garlerex.android.movie.abc.ui.homepage.FilmCarouselComponent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SwitchHandler implements PrimitiveFactory, KeyDeserializer, ValueTransformer, ComponentCreator, TaskContinuation, SingleSubscribeAction, SuccessTaskContinuation, OnApplyWindowInsetsListener, FeatureCheckCallback, HttpResponseParser, ErrorMapper, Function, ErrorConsumer {
    public final int type;

    public SwitchHandler(int i) {
        this.type = i;
    }

    /**
     * Casts the key to HMAC key material, so any other key type fails with ClassCastException.
     */
    @Override
    public Object createPrimitive(KeyMaterial key) throws GeneralSecurityException {
        return new HmacPrimitive((HmacKeyMaterial) key);
    }

    /**
     * Routes an error by code: 6 and 7 go to the home page carousel handlers, and every other code
     * goes to the foreground activity's section handler. The argument must be a Throwable.
     */
    @Override
    public void accept(Object obj) {
        int i = this.type;
        Throwable error = (Throwable) obj;
        switch (i) {
            case 6:
                FilmCarouselAdapter.onPopulateError(error);
                return;
            case 7:
                FilmCarouselComponent.onRefreshError(error);
                return;
            default:
                ForegroundActivity.onSectionError(error);
                return;
        }
    }

    /**
     * Code 17 serializes a message and code 22 maps a home page load error. Every other code
     * passes the argument, as a List, to ImageCapture.e.
     */
    @Override
    public Object apply(Object obj) {
        switch (this.type) {
            case 17:
                ProtoMessage message = (ProtoMessage) obj;
                // Throws NullPointerException at once if the message is null.
                message.getClass();
                try {
                    // keeps the IOException handler below reachable for the compiler
                    if (false) {
                        throw (IOException) null;
                    }
                    // The buffer is sized from serializedSize, and writeTo must fill it exactly.
                    // If the message reports 10 bytes but writes 8, limit minus position is 2 and
                    // the state exception is thrown.
                    byte[] data = new byte[message.serializedSize()];
                    ArrayCodedOutput codedBuilder = new ArrayCodedOutput(data, data.length);
                    message.writeTo(codedBuilder);
                    if (codedBuilder.limit - codedBuilder.position == 0) {
                        return data;
                    }
                    throw new IllegalStateException("Did not write as much data as expected.");
                } catch (IOException e) {
                    // I/O failures surface unchecked, with a message naming the byte array target.
                    throw new RuntimeException(message.serializingExceptionMessage("byte array"), e);
                }
            case 22:
                return HomePageViewModelImpl.handleLoadDataError((Throwable) obj);
            default:
                return ImageCapture.e((List) obj);
        }
    }

    /**
     * For code 24, a non-success status yields null; otherwise the body's user_id and password
     * fields become credentials. Code 25 always returns null. Every other code returns null on a
     * failure status and otherwise reads the body's messages field.
     */
    @Override
    public Object parseResponse(int i, LinkedHashMap responseHeaders, String responseBody) throws JsonException {
        switch (this.type) {
            case 24:
                if (!HttpStatusUtils.isSuccessful(i)) {
                    return null;
                }
                Context2 json = JsonValue.u(responseBody).B();
                String string = json.opt("user_id").D();
                String string2 = json.opt("password").D();
                return new UserCredentials(string, string2);
            case 25:
                return null;
            default:
                if (!HttpStatusUtils.isSuccessful(i)) {
                    return null;
                }
                return JsonValue.u(responseBody).s().opt("messages").v();
        }
    }

    /**
     * Accepts only the HMAC key type URL and parses the proto with an empty extension registry,
     * requiring version 0. It then builds parameters from the key length, tag size, hash and
     * output-prefix variant. Finally it wraps the secret bytes and the id requirement into a key.
     */
    @Override
    public KeyMaterial parseKey(SerializedKeyData serialized) throws GeneralSecurityException {
        KeyAccessToken keyAccess = KeyAccessToken.instance;
        // Thrown before the try block, so a wrong URL reaches the caller as
        // IllegalArgumentException rather than as the generic parsing error.
        if (!serialized.typeUrl.equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey");
        }
        try {
            KeyProto2 keyProto = KeyProto2.parseFrom(ProtoExtensionRegistry.emptyRegistry(), serialized.value);
            // Not caught below, so this message reaches the caller unchanged.
            if (keyProto.getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            MultiPurposeCallback multiPurposeCallback = new MultiPurposeCallback(4, false);
            multiPurposeCallback.slotB = null;
            multiPurposeCallback.slotC = null;
            multiPurposeCallback.slotD = null;
            multiPurposeCallback.slotE = OutputPrefixType2.NO_PREFIX_2;
            multiPurposeCallback.slotB = Integer.valueOf(keyProto.getKeyValue().size());
            multiPurposeCallback.slotC = Integer.valueOf(keyProto.getParams().getTagSize());
            multiPurposeCallback.slotD = HmacProtoConverter.toHashType(keyProto.getParams().getHash());
            // Replaces the no-prefix default set above with the variant taken from the serialized
            // prefix type.
            multiPurposeCallback.slotE = HmacProtoConverter.toVariant(serialized.outputPrefixType);
            HmacKeyParameters parameters = multiPurposeCallback.buildParameters();
            PrecomputedPoint precomputedPoint = new PrecomputedPoint(9);
            precomputedPoint.slotC = null;
            precomputedPoint.slotD = null;
            precomputedPoint.slotB = parameters;
            precomputedPoint.slotC = ObjectHolder.wrapSecretKey(keyProto.getKeyValue().toByteArray(), keyAccess);
            precomputedPoint.slotD = serialized.idRequirement;
            return precomputedPoint.build();
        } catch (InvalidProtocolBufferException | IllegalArgumentException e) {
            throw new GeneralSecurityException("Parsing HmacKey failed");
        }
    }

    /**
     * Ignores the result and returns a task already completed with null.
     */
    @Override
    public PendingTask continueOnSuccess(Object obj) {
        TaskResult it = (TaskResult) obj;
        return TaskUtils.forResult(null);
    }

    /**
     * Ignores the task: code 3 gives 403, and every other code gives -1.
     */
    @Override
    public Object continueWithTask(PendingTask task) {
        switch (this.type) {
            case 3:
                return 403;
            default:
                return -1;
        }
    }

    /**
     * Nothing happens when enabled is false. Codes 0, 1 and 2 each set one static flag on c to
     * true. Code 27 sets up crash handling, 28 sends error reports, and the default sets up ANR
     * handling.
     */
    @Override
    public void onCompleted(boolean enabled) {
        // Shared loop index for the file scans in codes 27 and 28.
        int i = 0;
        switch (this.type) {
            case 0:
                if (enabled) {
                    com.facebook.c.m = true;
                    return;
                }
                return;
            case 1:
                if (enabled) {
                    com.facebook.c.n = true;
                    return;
                }
                return;
            case 2:
                if (enabled) {
                    com.facebook.c.o = true;
                    return;
                }
                return;
            case 27:
                if (enabled) {
                    // Under the lock, the crash handler is installed only once and is given
                    // whatever default handler was present before.
                    synchronized (SdkCrashHandler.lock) {
                        com.facebook.c sdk = com.facebook.c.a_4;
                        if (com.facebook.k.c()) {
                            ((SdkCrashHandler.ReportSender) null).sendReports();
                        }
                        if (SdkCrashHandler.instance == null) {
                            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                            Thread.setDefaultUncaughtExceptionHandler(SdkCrashHandler.instance = new SdkCrashHandler(uncaughtExceptionHandler, null));
                        }
                    }
                    // With the crash-shield feature on, stored crash-shield reports are uploaded
                    // when k.c() is true and data processing is not restricted, and both shield
                    // flags are then set.
                    if (FeatureGate.isEnabled(FeatureFlag.CrashShield)) {
                        CrashShieldLogger.enabled = true;
                        if (com.facebook.k.c() && !AppUtils.isDataProcessingRestricted()) {
                            File reportDir = InstrumentFiles.reportDir();
                            // A missing directory and a failed listing both leave an empty array,
                            // so no requests are built.
                            File[] listFiles = reportDir == null ? new File[0] : reportDir.listFiles(new ReportFileFilter(6));
                            if (listFiles == null) {
                                listFiles = new File[0];
                            }
                            ArrayList arrayList = new ArrayList();
                            int length = listFiles.length;
                            while (i < length) {
                                File file = listFiles[i];
                                i++;
                                ShieldReport report = new ShieldReport(file, null);
                                // Builds one request per valid report file; a JSON failure skips
                                // just that report.
                                if (report.isValid()) {
                                    JSONObject params = new JSONObject();
                                    try {
                                        params.put("crash_shield", report.toString());
                                        GraphRequest.a companion = GraphRequest.k;
                                        String format = String.format("%s/instruments", Arrays.copyOf(new Object[]{com.facebook.c.b()}, 1));
                                        ReportCallback callback = new ReportCallback(report, 2);
                                        companion.getClass();
                                        arrayList.add(GraphRequest.a.h(null, format, params, callback));
                                    } catch (JSONException e) {
                                    }
                                }
                            }
                            // Requests are sent together as one batch, and only when at least one
                            // was built.
                            if (!arrayList.isEmpty()) {
                                com.facebook.g batch = new com.facebook.g(arrayList);
                                GraphRequest.k.getClass();
                                GraphBatchUtils.prepareBatch(batch);
                                new com.facebook.f(batch).executeOnExecutor(com.facebook.c.c(), new Void[0]);
                            }
                        }
                        CrashShieldGuard.enabled = true;
                    }
                    FeatureGate.isEnabled(FeatureFlag.ThreadCheck);
                }
                return;
            case 28:
                if (enabled) {
                    com.facebook.c sdk = com.facebook.c.a_4;
                    if (com.facebook.k.c() && !AppUtils.isDataProcessingRestricted()) {
                        File reportDir = InstrumentFiles.reportDir();
                        // Keeps reports that have both a message and a timestamp, sorts them, and
                        // puts at most the first 1000 into the payload. The callback receives the
                        // whole sorted list. Example: 1500 kept reports send 1000.
                        File[] listFiles2 = reportDir == null ? new File[0] : reportDir.listFiles(new ReportFileFilter(3));
                        Checks.notNullValue(listFiles2, "reportDir.listFiles { di\u2026OR_REPORT_PREFIX)))\n    }");
                        ArrayList arrayList2 = new ArrayList();
                        int length2 = listFiles2.length;
                        while (i < length2) {
                            File file2 = listFiles2[i];
                            i++;
                            ErrorReport report = new ErrorReport(file2);
                            if (report.message != null && report.timestamp != null) {
                                arrayList2.add(report);
                            }
                        }
                        CollectionUtils.sortWith(arrayList2, new ReportComparator(6));
                        JSONArray jSONArray = new JSONArray();
                        for (int i2 = 0; i2 < arrayList2.size() && i2 < 1000; i2++) {
                            jSONArray.put(arrayList2.get(i2));
                        }
                        InstrumentFiles.sendReports("error_reports", jSONArray, new ReportCallback(arrayList2, 1));
                        return;
                    }
                    return;
                }
                return;
            // getAndSet lets only the first enabling call send pending reports and schedule the
            // detector, which runs every 500 ms starting at once. The isCrashing checks skip a
            // class that is already flagged, and throwables go to handleThrowable instead of the
            // caller.
            default:
                if (enabled) {
                    AtomicBoolean atomicBoolean = AnrManager.enabled;
                    synchronized (AnrManager.class) {
                        if (!CrashShieldGuard.isCrashing(AnrManager.class)) {
                            try {
                                if (!AnrManager.enabled.getAndSet(true)) {
                                    com.facebook.c sdk = com.facebook.c.a_4;
                                    if (com.facebook.k.c()) {
                                        AnrManager.sendPendingReports();
                                    }
                                    int detectorState = AnrDetectorTask.state;
                                    if (!CrashShieldGuard.isCrashing(AnrDetectorTask.class)) {
                                        try {
                                            AnrDetectorTask.scheduler.scheduleWithFixedDelay(AnrDetectorTask.checkRunnable, 0L, 500L, TimeUnit.MILLISECONDS);
                                        } catch (Throwable th) {
                                            CrashShieldGuard.handleThrowable(th, AnrDetectorTask.class);
                                        }
                                    }
                                }
                            } catch (Throwable th2) {
                                CrashShieldGuard.handleThrowable(th2, AnrManager.class);
                            }
                        }
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Codes 12, 13 and 14 pick the dynamic links, installations and messaging registrars; every
     * other code picks the performance registrar.
     */
    @Override
    public Object create(ComponentProvider container) {
        switch (this.type) {
            case 12:
                return FirebaseDynamicLinkRegistrar.a(container);
            case 13:
                return FirebaseInstallationsRegistrar.a(container);
            case 14:
                return FirebaseMessagingRegistrar.a(container);
            default:
                return FirebasePerfRegistrar.a(container);
        }
    }

    /**
     * Rejects null arguments, applies the view's default inset handling, and returns the insets
     * unchanged rather than consumed.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        int i = FullscreenActivity.i;
        Checks.notNullParameter(view, "");
        Checks.notNullParameter(windowInsetsCompat, "insets");
        ViewCompat.onApplyWindowInsets(view, windowInsetsCompat);
        return windowInsetsCompat;
    }

    /**
     * Delegates to the feature storage; the emitter must be a CreateEmitter or the cast fails.
     */
    @Override
    public void subscribe(ResultEmitter emitter) throws IOException {
        FeatureManagerStorageImpl.subscribeRetrieveFeatureResponse((EmitterSingle.CreateEmitter) emitter);
    }
}
