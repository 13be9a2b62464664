/*
 * Puts many unrelated callbacks and helpers behind one class. The final type picks the behaviour
 * of apply and of the int-only constructor, and target holds the object each method casts to and
 * works through. Each interface method assumes target has its matching runtime type, and a
 * mismatch throws ClassCastException. A lazily created shared instance keeps a ConcurrentHashMap
 * of service connections, which bindServiceCompat and unbindSafely use to track bindings. Other
 * methods fill a HashMap of JSON values, add script lines to a list, fetch and store settings, or
 * pick a security provider.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.braintreepayments.api.BraintreeException;
import com.braintreepayments.api.DropInActivity;
import com.braintreepayments.api.ThreeDSecureResult;
import com.google.android.gms.common.api.ApiException;
import com.urbanairship.UALog;
import com.urbanairship.json.JsonValue;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketListViewModelImpl$special$$inlined$combineLatest$1;

import org.json.JSONException;
import org.json.JSONObject;

/*
 Multi-purpose holder: "type" selects the behaviour and "target" is the wrapped object.
 */
public final class MultiHolder implements
        TargetProvider,
        ResultListener,
        ThumbnailQuery,
        TaskContinuation,
        SingleObserver,
        MessageLoadCallback,
        ManagedResource,
        EventSentListener,
        FlagListener,
        Function,
        JsonResultCallback,
        ProviderEngine,
        Function3,
        TaskCompleteListener,
        ValueTransformer,
        ErrorCallback {

    /**
     * Guards the double-checked creation of fallbackInstance in getInstance.
     */
    public static final Object instanceLock = new Object();
    public static volatile MultiHolder instance;

    /**
     * It is volatile so that the double-checked locking in getInstance shows other threads a fully
     * built holder.
     */
    public static volatile MultiHolder fallbackInstance;

    public static MultiHolder mainInstance;

    /**
     * Selects the branch taken in apply and in the int-only constructor; being final, it never
     * changes for a given holder.
     */
    public final int type;
    /**
     * The int-only constructor fills this with a fresh container, and the other constructors take
     * it from the caller or leave it null.
     */
    public Object target;

    /**
     * Used in the type 2 constructor when the reflective factory lookup throws.
     */
    public static final BasicInfoFactory defaultFactory = new BasicInfoFactory(1);

    /**
     * The only column queryThumbnail asks for, the thumbnail's file path column.
     */
    public static final String[] queryProjection = {"_data"};

    public static final Object bindLock = new Object();

    /**
     * Creates the shared holder at most once, with type 1 so that its target is a
     * ConcurrentHashMap. The second null check inside the lock stops two threads that both saw
     * null from each creating a holder.
     */
    public static MultiHolder getInstance() {
        if (fallbackInstance == null) {
            synchronized (instanceLock) {
                if (fallbackInstance == null) {
                    fallbackInstance = new MultiHolder(1);
                }
            }
        }

        MultiHolder holder = fallbackInstance;
        Validation.checkNotNull(holder);
        return holder;
    }

    public MultiHolder(int type, boolean flag) {
        this.type = type;
    }

    public MultiHolder(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Fills target by type: 1 gives a ConcurrentHashMap, 2 a composite info factory, 13 an
     * ArrayDeque, 20 an ArrayList and 21 a HashMap. Every other value gives a HashSet, so this
     * constructor never leaves target null.
     */
    public MultiHolder(int type) {
        this.type = type;

        switch (type) {
            case 1: {
                target = new ConcurrentHashMap<>();
                break;
            }
            case 2: {
                InfoFactory fp;
                try {
                    // Any exception here falls back to defaultFactory instead of failing
                    // construction, whether it is a missing class, a missing method or a failed
                    // invoke.
                    Class<?> clazz = Class.forName("com.google.crypto.tink.shaded.protobuf.DescriptorMessageInfoFactory");
                    Method method = clazz.getDeclaredMethod("getInstance", new Class<?>[0]);
                    fp = (InfoFactory) method.invoke(null);
                } catch (Exception e) {
                    fp = defaultFactory;
                }
                // BasicInfoFactory.INSTANCE is placed first, followed by the reflected or fallback
                // factory.
                InfoFactory[] mFactories = new InfoFactory[]{BasicInfoFactory.INSTANCE, fp};
                CompositeInfoFactory mMessageInfoFactory = new CompositeInfoFactory();
                mMessageInfoFactory.factories = mFactories;
                Charset UTF_8 = InternalCharsets.charset;
                target = mMessageInfoFactory;
                break;
            }
            case 13: {
                target = new ArrayDeque<>();
                break;
            }
            case 20: {
                target = new ArrayList<>();
                break;
            }

            case 21: {
                target = new HashMap<String, Object>();
                break;
            }

            default: {
                target = new HashSet<>();
                break;
            }

        }
    }

    /**
     * Checks in this order: params is non-null, no key is null, the key count equals
     * params.keyCount, and each key has params.keyLength bytes. With keyCount 2 and keyLength 32,
     * two 32-byte arrays pass and three arrays fail with wrong publicKey size. A null entry is
     * reported before a wrong count.
     */
    public MultiHolder(KeyParams params, byte[][] publicKeys) {
        this.type = 7;
        if (params == null) {
            throw new NullPointerException("params == null");
        }
        for (int i = 0; i < publicKeys.length; i++) {
            if (publicKeys[i] == null) {
                throw new NullPointerException("publicKey byte array == null");
            }
        }
        if (publicKeys.length != params.keyCount) {
            throw new IllegalArgumentException("wrong publicKey size");
        }
        for (int i = 0; i < publicKeys.length; i++) {
            if (publicKeys[i].length != params.keyLength) {
                throw new IllegalArgumentException("wrong publicKey format");
            }
        }
        target = KeyArrays.copy(publicKeys);
    }

    /**
     * A non-null error string is parsed into a 3-D Secure result and delivered with no error. If
     * parsing throws JSONException, a null result is delivered with that exception. A null string
     * passes on the given exception with a null result.
     */
    @Override
    public void onError(String error, Exception exception) {
        ActionSource TspGrantDetails = (ActionSource) target;
        if (error != null) {
            try {
                ThreeDSecureResult threeDSecureResult = ThreeDSecureResult.a(error);
                TspGrantDetails.deliverResult(threeDSecureResult, null);
            } catch (JSONException jSONException) {
                TspGrantDetails.deliverResult(null, jSONException);
            }
        } else {
            TspGrantDetails.deliverResult(null, exception);
        }
    }

    /**
     * Uses type to choose what to do with the value. Type 22 hands the value to a consumer and
     * returns it unchanged. Types 25 and 27 pass a one-element array to a combiner or zipper and
     * reject a null result. Types 16 and 17 unpack a 3- or 6-element array into a typed function,
     * and 23 wraps a map entry in an EntryView. Any other type asks a table view for a row.
     */
    @Override
    public Object apply(Object t) {
        switch (type) {
            case 22: {
                PathPatternIterator PA = (PathPatternIterator) target;
                PA.consumer.accept(t);
                return t;
            }

            case 25: {
                CombinerSource combinerSource = (CombinerSource) target;
                Object a;
                a = combinerSource.combiner.apply(new Object[]{t});
                ObjectChecks.requireNonNull(a, "The combiner returned a null value");
                return a;
            }

            case 27: {
                ZipperSource zipperSource = (ZipperSource) target;
                Object a;
                a = zipperSource.zipper.apply(new Object[]{t});
                ObjectChecks.requireNonNull(a, "The zipper returned a null value");
                return a;
            }

            case 16: {
                Object[] args = (Object[]) t;
                // The length is checked before unpacking, so a 2-element array fails with the
                // message "got 2" instead of an index error.
                if (args.length != 3) {
                    throw new IllegalArgumentException("Array of size 3 expected but got " + args.length);
                }

                Object o0 = args[0];
                Object o1 = args[1];
                Object o2 = args[2];

                return ((Supplier2) target).apply(o0, o1, o2);
            }

            case 17: {
                Object[] args = (Object[]) t;
                if (args.length != 6) {
                    throw new IllegalArgumentException("Array of size 6 expected but got " + args.length);
                }

                Object o0 = args[0];
                Object o1 = args[1];
                Object o2 = args[2];
                Object o3 = args[3];
                Object o4 = args[4];
                Object o5 = args[5];

                return ((TicketListViewModelImpl$special$$inlined$combineLatest$1) target).apply(o0, o1, o2, o3, o4, o5);
            }

            case 23:
                Map.Entry entry = (Map.Entry) t;
                ObjectHolder objectHolder = (ObjectHolder) target;
                // The two getClass calls throw NullPointerException for a null holder or a null
                // entry before an EntryView is built.
                objectHolder.getClass();
                entry.getClass();
                return new EntryView(entry, objectHolder);

            default:
                // target must be a ColumnEntrySet whose owner is a TableView, and the argument is
                // passed to row as given.
                return ((TableView) ((ColumnEntrySet) target).owner).table.row(t);
        }

    }

    @Override
    public Object getTarget() {
        return this.target;
    }

    /**
     * Looks up the inbox message using the fragment's messageReporting argument, or null when the
     * fragment has no arguments, and stores the result on the fragment first. When not ready, the
     * fragment moves to state 1. When ready, a message that exists and is not deleted is loaded;
     * otherwise the fragment moves to state 3.
     */
    @Override
    public void loadMessage(boolean ready) {
        String str;
        MessageCenterAccess messageCenter = MessageCenterAccess.shared();
        MessageFragment fragment = (MessageFragment) this.target;
        if (fragment.getArguments() == null) {
            str = null;
        } else {
            str = fragment.getArguments().getString("messageReporting");
        }
        fragment.message = messageCenter.inbox.getMessage(str);
        if (!ready) {
            fragment.updateState(1);
        } else if (fragment.message != null && !fragment.message.isDeleted()) {
            UALog.i("Loading message: ".concat(fragment.message.messageId));
            fragment.messageLoader.load(fragment.message);
        } else {
            fragment.updateState(3);
        }
    }

    @Override
    public void cleanup() {
    }

    /**
     * Fetches settings over HTTP, then stores and publishes them. A 200 to 203 response whose body
     * parses as JSON yields a JSONObject. Any other status, an IOException or a parse failure
     * leaves it null, and then nothing is saved or published. Either way the returned task
     * completes with null, so it does not tell the caller whether new settings arrived.
     */
    @Override
    public PendingTask transform(Object task) {
        Void v = (Void) task;
        SettingsController controller = (SettingsController) this.target;
        SettingsRequest request = controller.request;
        SettingsCall settingsCall = controller.settingsCall;
        CrashLogger logger = (CrashLogger) settingsCall.context;
        JSONObject jSONObject = null;
        FileWriter fileWriter = null;
        try {
            HashMap COPY_BUFFER_SIZE = SettingsCall.buildMetadataMap(request);
            HttpRequestFactory requestFactory = (HttpRequestFactory) settingsCall.typefaceCache;
            String str = (String) settingsCall.fontTypefaces;
            requestFactory.getClass();
            HttpGetRequest httpRequest = new HttpGetRequest(str, COPY_BUFFER_SIZE);
            HashMap hashMap = httpRequest.headers;
            hashMap.put("User-Agent", "Crashlytics Android SDK/18.3.3");
            hashMap.put("X-CRASHLYTICS-DEVELOPER-TOKEN", "CRASHLYTICS_DEVELOPER_TOKEN_PLACEHOLDER");
            SettingsCall.addCrashlyticsHeaders(httpRequest, request);
            logger.canLog(3);
            String.valueOf(COPY_BUFFER_SIZE);
            logger.canLog(2);
            HttpResult output = httpRequest.execute();
            logger = (CrashLogger) settingsCall.context;
            logger.canLog(2);
            int statusCode = output.code;
            // Only 200 through 203 count as success; a 204, for example, goes to logFailure.
            boolean success = statusCode == 200 || statusCode == 201 || statusCode == 202 || statusCode == 203;
            if (success) {
                str = output.body;
                try {
                    jSONObject = new JSONObject(str);
                } catch (Exception e) {
                    logger.canLog(5);
                    logger.canLog(5);
                }
            } else {
                logger.logFailure();
            }
        } catch (IOException e) {
            logger.logFailure();
        }
        // The settings are parsed first, then written to the settings file with an added
        // expires_at field. The instance id is then saved to shared preferences, currentSettings
        // is set and the pending result is completed. A failed file write is only logged, and the
        // updates after it still run.
        if (jSONObject != null) {
            Settings settings = controller.settingsParser.parse(jSONObject);
            long expiresAt = settings.expiresAtMillis;
            SettingsFile settingsFile = controller.settingsFile;
            settingsFile.getClass();
            CrashLogger.shared.canLog(2);
            try {
                try {
                    jSONObject.put("expires_at", expiresAt);
                    fileWriter = new FileWriter(settingsFile.file);
                    fileWriter.write(jSONObject.toString());
                    fileWriter.flush();
                } catch (Exception e) {
                    CrashLogger.shared.logFailure();
                }
            } finally {
                // The finally closes the writer whether or not writing succeeded.
                IoUtils.closeQuietly(fileWriter);
            }
            CrashLogger sharedLogger = CrashLogger.shared;
            jSONObject.toString();
            sharedLogger.canLog(3);
            String str2 = request.instanceId;
            // Mode 0 is Context.MODE_PRIVATE.
            SharedPreferences.Editor edit = controller.context.getSharedPreferences("com.google.firebase.crashlytics", 0).edit();
            edit.putString("existing_instance_identifier", str2);
            edit.apply();
            controller.currentSettings.set(settings);
            ((SettingsResultSink) controller.pendingResult.get()).complete(settings);
        }
        return TaskUtils.forResult(null);
    }

    /**
     * Uses the URI's last path segment as the image id and binds it as a selection argument, so it
     * is never spliced into the SQL. The cursor may be null, as ContentResolver.query allows, and
     * the caller must close it.
     */
    @Override
    public Cursor queryThumbnail(Uri uri) {
        String uriLastPath = uri.getLastPathSegment();
        String[] args = new String[]{uriLastPath};
        return ((ContentResolver) target).query(
                MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                queryProjection,
                "kind = 1 AND image_id = ?",
                args,
                null
        );
    }

    /**
     * Ignores the task, returns whatever the stored Callable produces and lets its exception
     * propagate.
     */
    @Override
    public Object continueWithTask(PendingTask task) throws Exception {
        Callable<Object> job = (Callable<Object>) target;

        return job.call();
    }

    /**
     * result must be non-null. It is wrapped by ResultBox.constructor_impl and handed to the
     * stored Resumable, and context is not used.
     */
    @Override
    public void resumeWith(ResultOrigin context, LogEntryWriter result) {
        Checks.checkNotNull(result, "result");
        ((Resumable) target).resumeWith(ResultBox.constructor_impl(result));
    }

    /**
     * Acts only for TrackedEvent instances and does not look at the exception. It wraps a callback
     * that refers back to this holder in a CallbackRunner with the activity, then runs it on the
     * drop-in controller's client through a ClientTask.
     */
    @Override
    public void onEventSent(AnalyticsEvent event, BraintreeException exception) {
        if ((event instanceof TrackedEvent)) {
            DropInActivity activity = (DropInActivity) this.target;
            DropInController dropInController = activity.c;
            SwitchingCallback2 callback = new SwitchingCallback2(this, 4);
            dropInController.getClass();
            CallbackRunner runner = new CallbackRunner(dropInController, 9, callback, activity);
            ClientCore client = dropInController.client;
            client.getClass();
            client.runTask(new ClientTask(client, runner));
        }

    }

    /**
     * Only ever sets the shared reference to true; passing false leaves it unchanged.
     */
    @Override
    public void setFlag(boolean flag) {
        if (flag) {
            ((FlagRef) target).element = true;
        }
    }

    /**
     * Passes the handler and callback stored in the PrecomputedPoint on to JsonResultHandler
     * together with the json and error.
     */
    @Override
    public void onJsonResult(JSONObject json, Exception error) {
        PrecomputedPoint precomputedPoint = (PrecomputedPoint) target;
        JsonResultHandler.handleResult((JsonResultHandler) precomputedPoint.handler, json, error, (ResultCallback) precomputedPoint.callback);
    }

    /**
     * Tries providers in the fixed order GmsCore_OpenSSL, AndroidOpenSSL, Conscrypt, skipping any
     * that are not installed. It returns the first object the stored supplier creates without
     * throwing. The first failure is kept as the cause. If every provider fails, or none is
     * installed, it throws GeneralSecurityException; in the second case the cause is null.
     */
    @Override
    public Object resolveWithProvider(String input) throws GeneralSecurityException {
        String[] PROVIDER_PRIORITY_LIST = {"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"};
        ProviderEngines engines = ProviderEngines.instance;
        ArrayList<Provider> providers = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Provider provider = Security.getProvider(PROVIDER_PRIORITY_LIST[i]);
            if (provider != null) {
                providers.add(provider);
            }
        }
        Exception lastException = null;
        for (Provider provider : providers) {
            try {
                return ((EngineSupplier) target).create(input, provider);
            } catch (Exception e) {
                if (lastException == null) {
                    lastException = e;
                }
            }
        }

        throw new GeneralSecurityException("No good Provider found.", lastException);
    }

    /**
     * Appends a JavaScript line that defines _UAirship.<name> as a function returning the value's
     * JSON text, so a name of channelId gives _UAirship.channelId = function(){return <json>;};. A
     * null value uses JsonValue.b instead. target must be the ArrayList of a type 20 holder.
     */
    public void addScriptFunction(String name, JsonConvertible value) {
        String valueString;
        if (value == null) {
            valueString = JsonValue.b.E(false);
        } else {
            valueString = value.toJsonValue().E(false);
        }
        Locale locale = Locale.ROOT;
        String json = "_UAirship." + name + " = function(){" + "return " + valueString + ";};";
        ((ArrayList<String>) target).add(json);
    }

    public void addScriptString(String name, String value) {
        addScriptFunction(name, JsonValue.N(value));
    }

    /**
     * Passes the context's class name as classname and no executor, so the executor overload of
     * bindService is never used on this path.
     */
    public boolean bindService(Context context, Intent intent, ServiceConnection connection, int flags) {
        return bindServiceCompat(context, context.getClass().getName(), intent, connection, flags, null);
    }

    /**
     * Builds a Context2 from the HashMap that the put methods fill, which needs a holder whose
     * target is that map, such as type 21.
     */
    public Context2 toJsonMap() {
        return new Context2((HashMap<String, JsonValue>) target);
    }

    /**
     * Delivers the task's Boolean result, and an ApiException from getResult is delivered as
     * false.
     */
    @Override
    public void onComplete(PendingTask task) {
        ActionSource TspGrantDetails = (ActionSource) target;
        try {
            TspGrantDetails.deliverFlag((Boolean) task.getResult(ApiException.class));
        } catch (ApiException apiException) {
            TspGrantDetails.deliverFlag(false);
        }
    }

    @Override
    public void onError(Throwable error) {
        ((Scope2) target).onError(error);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        ((Scope2) target).onSubscribe(disposable);
    }

    /**
     * The success value is discarded and reported to the scope as plain completion.
     */
    @Override
    public void onSuccess(Object value) {
        ((Scope2) target).onComplete();
    }

    public void putInt(int value, String key) {
        putValue(key, JsonValue.N(value));
    }

    public void putLong(long value, String key) {
        putValue(key, JsonValue.N(value));
    }

    /**
     * A null value, or one whose JSON form reports p() as true, removes the key instead of storing
     * it; any other value replaces the previous entry. Putting null therefore clears an earlier
     * value.
     */
    public void putValue(String key, JsonConvertible value) {
        Map<String, JsonValue> map = (HashMap<String, JsonValue>) target;

        if (value == null) {
            map.remove(key);
        } else {
            JsonValue jsonValue = value.toJsonValue();
            if (jsonValue.p()) {
                map.remove(key);
            } else {
                map.put(key, jsonValue);
            }
        }
    }

    /**
     * A null string removes the key directly, as putValue does for null.
     */
    public void putString(String key, String value) {
        if (value != null) {
            putValue(key, JsonValue.N(value));
        } else {
            ((HashMap) target).remove(key);
        }
    }

    public void putBoolean(String key, boolean value) {
        putValue(key, JsonValue.N(value));
    }

    /**
     * Each entry goes through putValue, so entries of other whose values are null or report p()
     * remove the key here instead of being copied.
     */
    public void putAll(Context2 other) {
        for (Map.Entry entry : (Set<Map.Entry>) other.map.entrySet()) {
            putValue((String) entry.getKey(), (JsonConvertible) entry.getValue());
        }
    }

    public void putObject(Object value, String key) {
        putValue(key, JsonValue.N(value));
    }

    /**
     * A non-internal connection that bindServiceCompat recorded is unbound through its recorded
     * value, and its record is dropped even if unbinding throws. Internal or unrecorded
     * connections are unbound directly. In both paths the three listed exceptions are swallowed,
     * so a repeated unbind does not surface them.
     */
    public void unbindSafely(Context context, ServiceConnection connection) {
        if (!(connection instanceof InternalConnection)) {
            Map<ServiceConnection, ServiceConnection> mConnectionMap = (ConcurrentHashMap<ServiceConnection, ServiceConnection>) target;
            if (mConnectionMap.containsKey(connection)) {
                try {
                    ServiceConnection boundServiceConnection = mConnectionMap.get(connection);
                    try {
                        context.unbindService(boundServiceConnection);
                    } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ignored) {
                    }
                } finally {
                    mConnectionMap.remove(connection);
                }

                return;
            }
        }

        try {
            context.unbindService(connection);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ignored) {
        }
    }

    /**
     * If the target package's application flags have bit 2097152 set, binding is refused and false
     * is returned. A package that is not found is ignored and binding goes ahead. Non-internal
     * connections are recorded before binding and removed again if binding throws or returns
     * false. On API 29 and above with an executor, the executor overload is used; otherwise the
     * three-argument form is.
     */
    public boolean bindServiceCompat(Context context, String classname, Intent service, ServiceConnection connection, int flags, Executor executor) {
        boolean result;
        ComponentName componentName = service.getComponent();
        if (componentName != null) {
            String packageName = componentName.getPackageName();
            "com.google.android.gms".equals(packageName);
            try {
                SharedClientHolder instance = SharedClientHolder.getClient(context);
                if ((instance.client.getPackageManager().getApplicationInfo(packageName, 0).flags & 2097152) != 0) {
                    return false;
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }

        if (!(connection instanceof InternalConnection)) {
            Map<ServiceConnection, ServiceConnection> mConnectionMap = (ConcurrentHashMap<ServiceConnection, ServiceConnection>) target;
            // putIfAbsent keeps any existing record, so binding one connection twice leaves a
            // single entry. The later remove(connection, connection) deletes only when the stored
            // value is that same connection.
            ServiceConnection prior = mConnectionMap.putIfAbsent(connection, connection);
            if (prior != null && connection != prior) {
                String msg = String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", connection, classname, service.getAction());
            }
            if (executor == null) {
                executor = null;
            }
            try {
                if (Build.VERSION.SDK_INT >= 29 && executor != null) {
                    result = context.bindService(service, flags, executor, connection);
                } else {
                    result = context.bindService(service, connection, flags);
                }
            } catch (Throwable e) {
                mConnectionMap.remove(connection, connection);
                throw e;
            }
            if (!result) {
                mConnectionMap.remove(connection, connection);
                return false;
            }
        } else {
            if (executor == null) {
                executor = null;
            }
            if (Build.VERSION.SDK_INT >= 29 && executor != null) {
                result = context.bindService(service, flags, executor, connection);
            } else {
                result = context.bindService(service, connection, flags);
            }
        }

        return result;
    }
}
