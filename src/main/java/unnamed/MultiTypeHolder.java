/*
 * Bundles many unrelated helpers into one class. The constructor picks `kind` and fills the
 * untyped slots `first` and `second`, and each method casts those slots to the types that its
 * matching constructor stored, so a method only works on an instance built for it. The helpers
 * are: a cross-process file lock, a two-digit barcode extension fallback decoder, a curve point
 * comb table, a grouped LRU value pool, a reference-counted lock registry, and a converter set
 * with a hash cache. There are also Rx observer adapters, crash-report continuations and a Google
 * Pay request builder, with `kind` switching behaviour in `then`, the observer callbacks and
 * `toString`.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.braintreepayments.api.BraintreeException;
import com.braintreepayments.api.GooglePayActivity;
import com.braintreepayments.api.GooglePayRequest;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.TransactionInfo;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MultiTypeHolder implements PrecomputeCallback, SessionCallback, AnalyticsListener, Scope2, LockReleaser, ValueTransformer, ConfigurationListener, FileSupplier {
    /**
     * Lazily created by `getInstance` using the `Context` constructor (kind 0); `volatile` lets
     * the double-checked read see a fully built object.
     */
    public static volatile MultiTypeHolder instance;
    /**
     * Module widths of the extension start guard, handed to `findGuardPattern` in `decodeRow`.
     */
    public static final int[] EXTENSION_START_PATTERN = {1, 1, 2};
    // Selects which behaviour the switch-based methods use.
    public final int kind;
    /**
     * Meaning depends on `kind`: for example the lock channel, the linked-map head sentinel, the
     * converter array or the row bounds.
     */
    public Object first;
    /**
     * Partner slot to `first`: for example the file lock, the key-to-entry map, the converter
     * cache or the per-row codeword array.
     */
    public Object second;

    /**
     * Arguments land in reverse order: `obj` goes to `second` and `obj2` to `first`.
     */
    public MultiTypeHolder(int i, Object obj, Object obj2) {
        this.kind = i;
        this.second = obj;
        this.first = obj2;
    }

    /**
     * Leaves both slots null; `z` is not stored.
     */
    public MultiTypeHolder(int i, boolean z) {
        this.kind = i;
    }

    /**
     * Unlike the three-argument constructor, `obj` goes to `first` and `obj2` to `second`;
     * `acquireLock` uses this with the channel first and the lock second, and `releaseLock` relies
     * on that order.
     */
    public MultiTypeHolder(Object obj, int i, Object obj2, boolean z) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Kind 29: `first` caches one request manager per `Lifecycle` for `getOrCreate`; the factory
     * is kept in `second`.
     */
    public MultiTypeHolder(ManagerFactory factory) {
        this.kind = 29;
        this.first = new HashMap();
        this.second = factory;
    }

    public MultiTypeHolder(int i) {
        this.kind = i;
        // Kind 22 sets up the lock map and a recycle pool for `release`; 23 sets up the parallel
        // lists for `add`; 26 sets up the head sentinel (null key) plus the key-to-entry map for
        // `get`, `put`, `removeLast` and `toString`. Every other kind gets the two extension
        // decoders that `decodeRow` uses.
        switch (i) {
            case 22:
                this.first = new HashMap();
                this.second = new MultiHolder(13);
                return;
            case 23:
                this.first = new ArrayList();
                this.second = new ArrayList();
                return;
            case 26:
                this.first = new LinkedEntry(null);
                this.second = new HashMap();
                return;
            default:
                // `first` is the decoder whose buffers `decodeRow` reuses for its two-digit
                // fallback; `second` is tried first.
                this.first = new UpcEanExtensionDecoder(1);
                this.second = new UpcEanExtensionDecoder(0);
                return;
        }
    }

    /**
     * Kind 0, the form `getInstance` builds; the preferences holder goes to `second`.
     */
    public MultiTypeHolder(Context context) {
        this.kind = 0;
        SharedPreferencesHolder preferencesHolder = SharedPreferencesHolder.from(context);
        BrowserSwitchUtils browserSwitchUtils = new BrowserSwitchUtils(14);
        this.second = preferencesHolder;
        this.first = browserSwitchUtils;
    }

    /**
     * Kind 21: the bounds are copied, and the array has one slot per row from `minY` to `maxY`
     * inclusive, so minY 3 and maxY 7 give 5 slots addressed through `toIndex`.
     */
    public MultiTypeHolder(RowBounds bounds) {
        this.kind = 21;
        this.first = new RowBounds(bounds);
        this.second = new CodewordCell[(bounds.maxY - bounds.minY) + 1];
    }

    /**
     * Kind 2: the cache starts at 16 slots; its length must stay a power of two because
     * `selectConverter` masks hash codes with `length - 1`.
     */
    public MultiTypeHolder(Converter[] converters) {
        this.kind = 2;
        this.first = converters;
        this.second = new ConverterEntry[16];
    }

    public MultiTypeHolder(String str) {
        this.kind = 24;
        this.second = null;
        this.first = str;
    }

    /**
     * Kind 14: `then` needs the task in `second` and the executor in `first`; the string argument
     * is not kept.
     */
    public MultiTypeHolder(CrashReportTask crashReportTask, Executor executor, String str) {
        this.kind = 14;
        this.second = crashReportTask;
        this.first = executor;
    }

    /**
     * Blocks in `channel.lock()` until this process holds an exclusive lock on the file, which is
     * created if absent, under the app files directory. On any IO failure, `Error` or overlapping
     * lock, it releases whatever it already obtained and returns null, so callers must check for
     * null and later call `releaseLock` on success.
     */
    public static MultiTypeHolder acquireLock(Context context) {
        FileChannel channel = null;
        FileLock lock = null;
        try {
            File file = new File(context.getFilesDir(), "generatefid.lock");
            channel = new RandomAccessFile(file, "rw").getChannel();
            lock = channel.lock();
            return new MultiTypeHolder(channel, 18, lock, false);
        } catch (IOException | Error | OverlappingFileLockException unused) {
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException ignored) {
                }
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }
    }

    public static AnimatedDrawableResource decodeAnimatedImage(ImageDecoder.Source source, int i, int i2, DecodeOptions options) throws IOException {
        // The listener receives the requested width, height and options while the header is
        // decoded; only an `AnimatedImageDrawable` is accepted, and any other drawable type fails
        // with an `IOException` naming it.
        Drawable decodeDrawable = ImageDecoder.decodeDrawable(source, new HeaderDecodedListener(i, i2, options));
        if (decodeDrawable instanceof AnimatedImageDrawable) {
            return new AnimatedDrawableResource((AnimatedImageDrawable) decodeDrawable, 0);
        }
        throw new IOException("Received unexpected drawable type for animated image, failing: " + decodeDrawable);
    }

    /**
     * Double-checked locking: the unsynchronized read is the fast path, and the second check
     * inside the class lock stops two threads from both building an instance.
     */
    public static MultiTypeHolder getInstance(Context context) {
        if (instance == null) {
            synchronized (MultiTypeHolder.class) {
                if (instance == null) {
                    instance = new MultiTypeHolder(context);
                }
            }
        }
        return instance;
    }

    @Override
    public PrecomputedInfo precompute(PrecomputedInfo existing) {
        CipherWrapper cipherWrapper = existing instanceof CipherWrapper ? (CipherWrapper) existing : null;
        CurveField curveField = (CurveField) this.first;
        BigInteger order = curveField.order;
        // Bit length of the group order; when the order is unknown, the field size plus one is
        // used instead.
        int bits = order == null ? curveField.getFieldSize() + 1 : order.bitLength();
        // Wider combs for large curves: 256 bits gives width 6 and 64 entries, while 250 bits or
        // fewer gives width 5 and 32 entries.
        int width = bits > 250 ? 6 : 5;
        int tableSize = 1 << width;
        if (cipherWrapper != null) {
            PointSourceBase lookupTable = cipherWrapper.lookupTable;
            if (lookupTable != null && lookupTable.getSize() >= tableSize) {
                return cipherWrapper;
            }
        }
        // Ceiling division: 256 bits at width 6 gives (256 + 5) / 6 = 43 doublings between comb
        // teeth.
        int step = (bits + width - 1) / width;
        CurvePoint[] pow2Table = new CurvePoint[width + 1];
        pow2Table[0] = (CurvePoint) this.second;
        for (int i = 1; i < width; i++) {
            // Entry i is the base point doubled i*step times, so with step 43 entry 2 is the base
            // times 2^86.
            pow2Table[i] = pow2Table[i - 1].timesPow2(step);
        }
        // The extra slot holds base minus (base doubled `step` times); it is returned as the
        // result's `offset`.
        pow2Table[width] = pow2Table[0].subtract(pow2Table[1]);
        // Normalized as a batch so that the additions below start from uniform inputs.
        curveField.normalizeAll(pow2Table);
        CurvePoint[] table = new CurvePoint[tableSize];
        table[0] = pow2Table[0];
        // Going from the top bit down, each pass fills the indices whose lowest set bit is `bit`
        // from an entry already filled. Entry i ends up as table[0] plus pow2Table[b] for every
        // bit b set in i: with width 2, table[2] = t0 + p1, then table[1] = t0 + p0 and table[3] =
        // table[2] + p0.
        for (int bit = width - 1; bit >= 0; bit--) {
            CurvePoint pow2 = pow2Table[bit];
            int offset = 1 << bit;
            for (int i = offset; i < tableSize; i += offset << 1) {
                table[i] = table[i - offset].add(pow2);
            }
        }
        curveField.normalizeAll(table);
        CipherWrapper result = new CipherWrapper();
        result.lookupTable = curveField.createLookupTable(table, tableSize);
        result.offset = pow2Table[width];
        result.width = width;
        return result;
    }

    @Override
    public File getCacheDirectory() {
        // Returns null when the platform has no cache directory; otherwise it returns the optional
        // subdirectory named by `second`, without creating it.
        File cacheDir = ((Context) this.first).getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        String str = (String) this.second;
        return str != null ? new File(cacheDir, str) : cacheDir;
    }

    @Override
    public PendingTask then(Object obj) {
        // Kinds 14 and 15 answer a settings result: a null result is logged and completes with
        // null. Any other kind treats the input as a `Boolean` and queues a step on the background
        // worker.
        switch (this.kind) {
            case 14: {
                AppSettings settings = (AppSettings) obj;
                if (settings == null) {
                    Logger.DEFAULT.log(5);
                    return TaskUtils.forResult(null);
                }
                CrashReportTask crashReportTask = (CrashReportTask) this.second;
                // The returned task waits for both logging the pending events and sending the
                // reports on the stored executor.
                return TaskUtils.whenAll(Arrays.asList(new PendingTask[]{CrashController.logPendingEvents(crashReportTask.reporter), crashReportTask.reporter.reportingCoordinator.sendReports((Executor) this.first, null)}));
            }
            case 15: {
                AppSettings settings = (AppSettings) obj;
                if (settings == null) {
                    Logger.DEFAULT.log(5);
                    return TaskUtils.forResult(null);
                }
                TaskStep step = (TaskStep) this.second;
                // Unlike kind 14, this starts both actions without waiting for them, marks the
                // unsent reports as handled, and completes at once.
                CrashController.logPendingEvents((CrashController) ((MultiTypeHolder) step.owner).second);
                MultiTypeHolder holder = (MultiTypeHolder) step.owner;
                ((CrashController) holder.second).reportingCoordinator.sendReports((Executor) this.first, null);
                ((CrashController) holder.second).unsentReportsHandled.trySetResult(null);
                return TaskUtils.forResult(null);
            }
            default:
                return ((CrashController) this.second).backgroundWorker.submitTask(new TaskStep(6, this, (Boolean) obj));
        }
    }

    /**
     * Keeps the two lists aligned, so the values and the name added by one call share the same
     * index.
     */
    public void add(String str, int[] values) {
        ((ArrayList) this.first).add(values);
        ((ArrayList) this.second).add(str);
    }

    public void createMarker() {
        try {
            String name = (String) this.first;
            FileStore fileStore = (FileStore) this.second;
            // `createNewFile` returns false rather than failing when the marker already exists; an
            // `IOException` is logged and swallowed.
            new File(fileStore.rootDir, name).createNewFile();
        } catch (IOException unused) {
            Logger.DEFAULT.logError();
        }
    }

    public DecodeResult decodeRow(int rowNumber, BitArray row, int rowOffset) throws NotFoundException {
        // Locates the start guard of the extension; its range, start and end, anchors both the
        // main decoder and the fallback.
        int[] extensionStartRange = UpcEanReader.findGuardPattern(row, rowOffset, false, EXTENSION_START_PATTERN, new int[3]);
        try {
            return ((UpcEanExtensionDecoder) this.second).decodeRow(rowNumber, row, extensionStartRange);
        } catch (ReaderException unused) {
            // Fallback path: decode exactly two digits, reusing the other decoder's result buffer
            // and its four counters, which are reset first.
            UpcEanExtensionDecoder twoDigitDecoder = (UpcEanExtensionDecoder) this.first;
            StringBuilder sb = twoDigitDecoder.result;
            sb.setLength(0);
            int[] counters = twoDigitDecoder.counters;
            counters[0] = 0;
            counters[1] = 0;
            counters[2] = 0;
            counters[3] = 0;
            int end = row.b;
            int position = extensionStartRange[1];
            int checkParity = 0;
            for (int x = 0; x < 2 && position < end; x++) {
                // Values 10 to 19 mean the G-parity form of digit value % 10; the character
                // appended is that digit.
                int digit = UpcEanReader.decodeDigit(row, counters, position, UpcEanReader.L_AND_G_PATTERNS);
                sb.append((char) ((digit % 10) + 48));
                for (int counter : counters) {
                    position += counter;
                }
                if (digit >= 10) {
                    // The first digit sets bit 1 and the second sets bit 0, so both in G parity
                    // gives 3.
                    checkParity |= 1 << (1 - x);
                }
                if (x != 1) {
                    position = row.f(row.e(position));
                }
            }
            // Requires two digits whose number modulo 4 matches the parity bits; for example "23"
            // needs parity 3, meaning both digits G-coded. Any mismatch or a short read is
            // reported as not found.
            if (sb.length() != 2 || Integer.parseInt(sb.toString()) % 4 != checkParity) {
                throw NotFoundException.getNotFoundInstance();
            }
            String text = sb.toString();
            EnumMap metadata = null;
            // The two-digit text is also attached as issue-number metadata.
            if (text.length() == 2) {
                EnumMap issueMetadata = new EnumMap(MetadataType.class);
                issueMetadata.put(MetadataType.ISSUE_NUMBER, Integer.valueOf(text));
                metadata = issueMetadata;
            }
            ScanPoint[] points = new ScanPoint[2];
            // The result points are the centre of the start guard and the position after the last
            // digit, both on the scanned row.
            points[0] = new ScanPoint((extensionStartRange[0] + extensionStartRange[1]) / 2.0f, rowNumber);
            points[1] = new ScanPoint(position, rowNumber);
            BarcodeFormat barcodeFormat = BarcodeFormat.UPC_EAN_EXTENSION;
            DecodeResult decodeResult = new DecodeResult(text, null, points, barcodeFormat);
            if (metadata != null) {
                decodeResult.putAllMetadata(metadata);
            }
            return decodeResult;
        }
    }

    public ArrayList discoverRegistrars() {
        // Reads the metadata of the service component for the referenced class and returns one
        // provider per registrar class name found there. A missing package manager, an unknown
        // component or absent metadata yields an empty list.
        ArrayList providers = new ArrayList();
        DiscoveryServiceRef serviceRef = (DiscoveryServiceRef) this.second;
        Context context = (Context) this.first;
        Class cls = serviceRef.serviceClass;
        Bundle bundle = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                // Flag 128 asks the package manager to include the component's metadata bundle.
                ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, (Class<?>) cls), 128);
                if (serviceInfo == null) {
                    Objects.toString(cls);
                } else {
                    bundle = serviceInfo.metaData;
                }
            }
        } catch (PackageManager.NameNotFoundException unused) {
        }
        List names;
        if (bundle == null) {
            names = Collections.emptyList();
        } else {
            ArrayList found = new ArrayList();
            names = found;
            for (String key : bundle.keySet()) {
                // A key counts only when its value is the registrar marker and the key has the
                // prefix; `substring(31)` cuts that 31-character prefix, so a key of the prefix
                // followed by "a.B" yields "a.B".
                if ("com.google.firebase.components.ComponentRegistrar".equals(bundle.get(key)) && key.startsWith("com.google.firebase.components:")) {
                    found.add(key.substring(31));
                }
            }
        }
        for (Object name : names) {
            providers.add(new RegistrarProvider((String) name, 0));
        }
        return providers;
    }

    /**
     * Finds or creates the entry for the key, moves it to the front just after the head sentinel,
     * and pops that entry's most recently added value. It returns null when the entry holds none;
     * the entry stays in the map even when empty.
     */
    public Object get(PoolKey key) {
        HashMap entries = (HashMap) this.second;
        LinkedEntry entry = (LinkedEntry) entries.get(key);
        if (entry == null) {
            entry = new LinkedEntry(key);
            entries.put(key, entry);
        } else {
            // An existing entry keeps its own key, and `offer()` is called on the key that was
            // passed in.
            key.offer();
        }
        // Unlink the entry from its current place before splicing it in after the head; the front
        // marks it as most recently used, so `removeLast` reaches it last.
        LinkedEntry prev = entry.prev;
        prev.next = entry.next;
        entry.next.prev = prev;
        LinkedEntry head = (LinkedEntry) this.first;
        LinkedEntry headNext = head.next;
        entry.next = headNext;
        entry.prev = head;
        headNext.prev = entry;
        entry.prev.next = entry;
        ArrayList values = entry.values;
        if ((values != null ? values.size() : 0) > 0) {
            ArrayList entryValues = entry.values;
            return entryValues.remove(entryValues.size() - 1);
        }
        return null;
    }

    @Override
    public void onResult(PaymentConfiguration configuration, Exception exc) {
        ArgsHolder args = (ArgsHolder) this.second;
        if (configuration == null) {
            ((GooglePayListener) args.primary).onFailure(exc);
            return;
        }
        if (!configuration.googlePayEnabled) {
            ((GooglePayListener) args.primary).onFailure(new BraintreeException("Google Pay is not enabled for your Braintree account, or Google Play Services are not configured correctly."));
            return;
        }
        GooglePayHelper helper = (GooglePayHelper) args.secondary;
        AuthorizationToken authorization = (AuthorizationToken) this.first;
        GooglePayRequest googlePayRequest = (GooglePayRequest) args.extra;
        JSONObject cardMethod = (JSONObject) googlePayRequest.j.get("CARD");
        HashMap paymentMethods = googlePayRequest.j;
        // Card parameters are built only when the request has none for "CARD"; a `JSONException`
        // leaves a partly filled object, which is still stored.
        if (cardMethod == null) {
            JSONObject cardParameters = new JSONObject();
            HashMap cardNetworks = googlePayRequest.m;
            boolean billingAddressRequired = googlePayRequest.d;
            try {
                JSONArray networks = (JSONArray) cardNetworks.get("CARD");
                HashMap authMethods = googlePayRequest.l;
                if (networks == null) {
                    // With no networks set, the configuration's allowed networks are used, and the
                    // auth methods default to PAN_ONLY plus CRYPTOGRAM_3DS unless some are already
                    // present.
                    JSONArray allowedNetworks = GooglePayHelper.getAllowedCardNetworks(configuration);
                    if (((JSONArray) authMethods.get("CARD")) == null) {
                        authMethods.put("CARD", new JSONArray().put("PAN_ONLY").put("CRYPTOGRAM_3DS"));
                    } else {
                        authMethods.put("CARD", (JSONArray) authMethods.get("CARD"));
                    }
                    cardNetworks.put("CARD", allowedNetworks);
                }
                cardParameters.put("billingAddressRequired", billingAddressRequired).put("allowPrepaidCards", googlePayRequest.h).put("allowedAuthMethods", (JSONArray) authMethods.get("CARD")).put("allowedCardNetworks", (JSONArray) cardNetworks.get("CARD"));
                if (billingAddressRequired) {
                    // Format code 1 asks for a full billing address; any other value asks for the
                    // minimal one.
                    cardParameters.put("billingAddressParameters", new JSONObject().put("format", googlePayRequest.e == 1 ? "FULL" : "MIN").put("phoneNumberRequired", googlePayRequest.c));
                }
            } catch (JSONException unused) {
            }
            paymentMethods.put("CARD", cardParameters);
        }
        HashMap tokenizationSpecs = googlePayRequest.k;
        JSONObject cardSpec = (JSONObject) tokenizationSpecs.get("CARD");
        String merchantId = configuration.merchantId;
        ApiClient apiClient = helper.apiClient;
        // The card tokenization spec points at the payment gateway; its metadata object is
        // embedded as a JSON string, not as a nested object.
        if (cardSpec == null) {
            JSONObject specification = new JSONObject();
            JSONObject gatewayParameters = new JSONObject();
            try {
                JSONObject parameters = gatewayParameters.put("gateway", "braintree").put("braintree:apiVersion", "v1").put("braintree:sdkVersion", "4.50.0").put("braintree:merchantId", merchantId).put("braintree:metadata", new JSONObject().put("source", "client").put("integration", apiClient.integrationType).put("sessionId", apiClient.sessionId).put("version", "4.50.0").put("platform", "android").toString());
                // A client-key authorization is sent as is; any other authorization uses the
                // fingerprint from the configuration.
                if (authorization instanceof ClientKeyToken) {
                    parameters.put("braintree:clientKey", authorization.bearer);
                } else {
                    parameters.put("braintree:authorizationFingerprint", configuration.googlePayAuthorizationFingerprint);
                }
            } catch (JSONException unused2) {
            }
            try {
                specification.put("type", "PAYMENT_GATEWAY").put("parameters", gatewayParameters);
            } catch (JSONException unused3) {
            }
            tokenizationSpecs.put("CARD", specification);
        }
        boolean payPalEnabled = googlePayRequest.i;
        String paypalClientId = configuration.paypalClientId;
        // PayPal entries are added only when the request enables them and the configuration has a
        // non-empty client id, and each is added only if absent.
        if (payPalEnabled && !TextUtils.isEmpty(paypalClientId)) {
            if (((JSONObject) paymentMethods.get("PAYPAL")) == null) {
                JSONObject paypalParameters = new JSONObject();
                try {
                    paypalParameters.put("purchase_context", new JSONObject().put("purchase_units", new JSONArray().put(new JSONObject().put("payee", new JSONObject().put("client_id", paypalClientId)).put("recurring_payment", "true"))));
                } catch (JSONException unused4) {
                }
                paymentMethods.put("PAYPAL", paypalParameters);
            }
            if (((JSONObject) tokenizationSpecs.get("PAYPAL")) == null) {
                JSONObject paypalSpecification = new JSONObject();
                try {
                    paypalSpecification.put("type", "PAYMENT_GATEWAY").put("parameters", new JSONObject().put("gateway", "braintree").put("braintree:apiVersion", "v1").put("braintree:sdkVersion", "4.50.0").put("braintree:merchantId", merchantId).put("braintree:paypalClientId", paypalClientId).put("braintree:metadata", new JSONObject().put("source", "client").put("integration", apiClient.integrationType).put("sessionId", apiClient.sessionId).put("version", "4.50.0").put("platform", "android").toString()));
                } catch (JSONException unused5) {
                }
                tokenizationSpecs.put("PAYPAL", paypalSpecification);
            }
        }
        String environment = configuration.environment;
        // Any environment other than "production", compared case-insensitively, is sent as TEST.
        googlePayRequest.n = !"PRODUCTION".equals(environment.toUpperCase()) ? "TEST" : "PRODUCTION";
        GooglePayHelper launchHelper = (GooglePayHelper) args.secondary;
        launchHelper.apiClient.sendAnalyticsEvent("google-payment.started");
        String merchantName = googlePayRequest.q;
        JSONObject transactionJson = new JSONObject();
        TransactionInfo transactionInfo = googlePayRequest.a;
        JSONArray allowedPaymentMethods = new JSONArray();
        JSONObject shippingParameters = new JSONObject();
        boolean phoneNumberRequired = googlePayRequest.c;
        boolean shippingAddressRequired = googlePayRequest.f;
        if (shippingAddressRequired) {
            ArrayList<String> allowedCountryCodes = googlePayRequest.g.getAllowedCountryCodes();
            if (allowedCountryCodes != null && allowedCountryCodes.size() > 0) {
                try {
                    shippingParameters.put("allowedCountryCodes", new JSONArray(allowedCountryCodes));
                } catch (JSONException unused6) {
                }
            }
            try {
                shippingParameters.put("phoneNumberRequired", phoneNumberRequired);
            } catch (JSONException unused7) {
            }
        }
        try {
            int totalPriceStatus = googlePayRequest.a.getTotalPriceStatus();
            // Status 1 maps to NOT_CURRENTLY_KNOWN, 2 to ESTIMATED and any other value to FINAL.
            transactionJson.put("totalPriceStatus", totalPriceStatus != 1 ? totalPriceStatus != 2 ? "FINAL" : "ESTIMATED" : "NOT_CURRENTLY_KNOWN").put("totalPrice", transactionInfo.getTotalPrice()).put("currencyCode", transactionInfo.getCurrencyCode());
            String countryCode = googlePayRequest.r;
            if (countryCode != null) {
                transactionJson.put("countryCode", countryCode);
            }
            String totalPriceLabel = googlePayRequest.s;
            if (totalPriceLabel != null) {
                transactionJson.put("totalPriceLabel", totalPriceLabel);
            }
        } catch (JSONException unused8) {
        }
        // Each payment method in `j` becomes one allowed method, paired with the tokenization spec
        // stored under the same key in `k`.
        for (Map.Entry entry : (java.util.Set<Map.Entry>) googlePayRequest.j.entrySet()) {
            try {
                JSONObject method = new JSONObject().put("type", entry.getKey()).put("parameters", entry.getValue()).put("tokenizationSpecification", googlePayRequest.k.get(entry.getKey()));
                if ("CARD".equals(entry.getKey())) {
                    JSONObject methodParameters = method.getJSONObject("parameters");
                    methodParameters.put("billingAddressRequired", googlePayRequest.d).put("allowPrepaidCards", googlePayRequest.h).put("allowCreditCards", googlePayRequest.o);
                    try {
                        // A `get` on a missing key throws, so the catch builds billing parameters
                        // instead, but only when a billing address is required.
                        methodParameters.put("billingAddressParameters", (JSONObject) ((JSONObject) entry.getValue()).get("billingAddressParameters"));
                    } catch (JSONException unused9) {
                        if (googlePayRequest.d) {
                            methodParameters.put("billingAddressParameters", new JSONObject().put("format", googlePayRequest.e == 1 ? "FULL" : "MIN").put("phoneNumberRequired", phoneNumberRequired));
                        }
                    }
                }
                allowedPaymentMethods.put(method);
            } catch (JSONException unused10) {
            }
        }
        JSONObject merchantInfo = new JSONObject();
        try {
            if (!TextUtils.isEmpty(googlePayRequest.p)) {
                merchantInfo.put("merchantId", googlePayRequest.p);
            }
            if (!TextUtils.isEmpty(merchantName)) {
                merchantInfo.put("merchantName", merchantName);
            }
        } catch (JSONException unused11) {
        }
        JSONObject requestJson = new JSONObject();
        try {
            JSONObject request = requestJson.put("apiVersion", 2).put("apiVersionMinor", 0).put("allowedPaymentMethods", allowedPaymentMethods).put("emailRequired", googlePayRequest.b).put("shippingAddressRequired", shippingAddressRequired).put("environment", googlePayRequest.n).put("merchantInfo", merchantInfo).put("transactionInfo", transactionJson);
            if (shippingAddressRequired) {
                request.put("shippingAddressParameters", shippingParameters);
            }
        } catch (JSONException unused12) {
        }
        PaymentDataRequest paymentDataRequest = PaymentDataRequest.fromJson(requestJson.toString());
        // Without a registered launcher it falls back to starting the activity for a result. The
        // environment extra is 1 only for the exact lowercase "production" and 3 otherwise, and
        // the same mapping is used for the launcher input.
        if (launchHelper.launcherHolder == null) {
            FragmentActivity activity = (FragmentActivity) args.tertiary;
            Intent intent = new Intent(activity, GooglePayActivity.class);
            activity.startActivityForResult(intent.putExtra("com.braintreepayments.api.EXTRA_ENVIRONMENT", "production".equals(environment) ? 1 : 3).putExtra("com.braintreepayments.api.EXTRA_PAYMENT_DATA_REQUEST", paymentDataRequest), 13593);
            return;
        }
        launchHelper.launcherHolder.launcher.launch(new GooglePayLaunchInput("production".equals(environment) ? 1 : 3, paymentDataRequest));
    }

    /**
     * Returns the codeword for row i, or the nearest one within four rows, checking the row above
     * before the row below at each distance. For index 10 the order is 10, 9, 11, 8, 12 up to 6
     * and 14, and it returns null if none of those slots is filled.
     */
    public CodewordCell getCodewordNearby(int i) {
        CodewordCell[] codewords = (CodewordCell[]) this.second;
        CodewordCell codeword = codewords[toIndex(i)];
        if (codeword != null) {
            return codeword;
        }
        for (int distance = 1; distance < 5; distance++) {
            int index = toIndex(i) - distance;
            if (index >= 0) {
                CodewordCell before = codewords[index];
                if (before != null) {
                    return before;
                }
            }
            int index2 = toIndex(i) + distance;
            if (index2 < codewords.length) {
                CodewordCell after = codewords[index2];
                if (after != null) {
                    return after;
                }
            }
        }
        return null;
    }

    /**
     * Must run on the main thread. It returns the manager already cached for this lifecycle, or
     * builds one, caches it and registers a removal listener on its lifecycle adapter; only a
     * newly built manager is started at once, and only when `z` is true.
     */
    public ScopedRequestManager getOrCreate(Context context, com.bumptech.glide.a glide, Lifecycle lifecycle, FragmentManager fragmentManager, boolean z) {
        ThreadChecks.assertMainThread();
        ThreadChecks.assertMainThread();
        HashMap managers = (HashMap) this.first;
        ScopedRequestManager requestManager = (ScopedRequestManager) managers.get(lifecycle);
        if (requestManager != null) {
            return requestManager;
        }
        LifecycleAdapter lifecycleAdapter = new LifecycleAdapter(lifecycle);
        ChildManagerSupplier childSupplier = new ChildManagerSupplier(this, fragmentManager);
        ScopedRequestManager newManager = new ScopedRequestManager(glide, lifecycleAdapter, childSupplier, context);
        managers.put(lifecycle, newManager);
        lifecycleAdapter.addListener(new LifecycleRemovalListener(this, lifecycle));
        if (z) {
            newManager.onStart();
        }
        return newManager;
    }

    /**
     * No range check: rows below `minY` give negative indices, and callers guard against them.
     */
    public int toIndex(int i) {
        return i - ((RowBounds) this.first).minY;
    }

    @Override
    public void onComplete() {
        switch (this.kind) {
            case 9:
                ((Scope2) this.second).onComplete();
                return;
            case 10:
                ((Scope2) this.first).onComplete();
                return;
            default:
                CompletableToSingleSource source = (CompletableToSingleSource) this.second;
                Callable callable = source.valueSupplier;
                SingleObserver singleObserver = (SingleObserver) this.first;
                Object obj = source.value;
                if (callable != null) {
                    try {
                        obj = callable.call();
                    } catch (Throwable th) {
                        // Fatal throwables are rethrown; any other failure from the supplier goes
                        // to the observer as an error.
                        FatalErrors.throwIfFatal(th);
                        singleObserver.onError(th);
                        return;
                    }
                }
                // A null value is not allowed as a single result, so it becomes a
                // `NullPointerException` error.
                if (obj == null) {
                    singleObserver.onError(new NullPointerException("The value supplied is null"));
                    return;
                } else {
                    singleObserver.onSuccess(obj);
                    return;
                }
        }
    }

    @Override
    public void onError(Throwable th) {
        switch (this.kind) {
            case 9:
                ((Scope2) this.second).onError(th);
                return;
            // The predicate decides whether the error is swallowed, completing normally, or passed
            // on. If the predicate itself throws, the observer receives both errors wrapped in a
            // `CompositeException`.
            case 10: {
                Scope2 scope2 = (Scope2) this.first;
                boolean test;
                try {
                    test = ((ErrorCompleteSource) this.second).predicate.test(th);
                } catch (Throwable th2) {
                    FatalErrors.throwIfFatal(th2);
                    scope2.onError(new CompositeException(th, th2));
                    return;
                }
                if (test) {
                    scope2.onComplete();
                } else {
                    scope2.onError(th);
                }
                return;
            }
            default:
                ((SingleObserver) this.first).onError(th);
                return;
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        switch (this.kind) {
            case 9:
                // Kind 9 stores the new disposable in the inner observer, replacing any previous
                // one, instead of forwarding it.
                DisposableRefs.replace((CompletableChain.InnerObserver) this.first, disposable);
                return;
            case 10:
                ((Scope2) this.first).onSubscribe(disposable);
                return;
            default:
                ((SingleObserver) this.first).onSubscribe(disposable);
                return;
        }
    }

    /**
     * First publishes an empty state stamped with the controller clock's time, then unregisters
     * the listener, cancels the controller scope and clears the shared image cache.
     */
    public void reset() {
        HashMap registry = PipelineController.REGISTRY;
        EmptyState empty = EmptyState.EMPTY;
        PipelineController controller = (PipelineController) this.first;
        controller.stateEmitter.emit(new TimedState(controller.clock.now()), empty);
        ((ListenerManager) controller.manager).unregister(controller.listener);
        ScopeUtils.cancel(controller.scope);
        ImageCache.entries.clear();
    }

    /**
     * Events without a "name" are dropped. Params default to an empty bundle, and an "_o" origin
     * of "clx" routes the event to the receiver in `first`, any other origin to the one in
     * `second`; a null receiver is skipped. `id` is not used.
     */
    public void onMessage(int id, Bundle bundle) {
        bundle.toString();
        Logger.DEFAULT.log(2);
        String string = bundle.getString("name");
        if (string != null) {
            Bundle params = bundle.getBundle("params");
            if (params == null) {
                params = new Bundle();
            }
            EventReceiver receiver = "clx".equals(params.getString("_o")) ? (OriginEventReceiver) this.first : (BreadcrumbEventReceiver) this.second;
            if (receiver != null) {
                receiver.onEvent(string, params);
            }
        }
    }

    /**
     * Completes the future with the consumer session id, or with null when none is stored, so
     * waiters never see an exceptional completion.
     */
    public void deliverSessionId() {
        String sessionId = ((SessionState) this.second).consumerSessionId;
        FutureHolder futureHolder = (FutureHolder) this.first;
        if (sessionId == null) {
            new BraintreeException("consumer session id not available");
            futureHolder.complete(null);
        } else {
            futureHolder.complete(sessionId);
        }
    }

    /**
     * New entries are linked at the tail, just before the head, which is the least recently used
     * end, and the value is appended to the entry's list. So after put(k1, a) and put(k2, b),
     * `removeLast` yields b before a.
     */
    public void put(PoolKey key, Object obj) {
        HashMap entries = (HashMap) this.second;
        LinkedEntry entry = (LinkedEntry) entries.get(key);
        if (entry == null) {
            entry = new LinkedEntry(key);
            entry.prev = entry;
            LinkedEntry head = (LinkedEntry) this.first;
            entry.prev = head.prev;
            entry.next = head;
            head.prev = entry;
            entry.prev.next = entry;
            entries.put(key, entry);
        } else {
            key.offer();
        }
        if (entry.values == null) {
            entry.values = new ArrayList();
        }
        entry.values.add(obj);
    }

    /**
     * Undoes one registration on the per-key lock. When the count reaches zero the lock leaves the
     * map and is recycled into a pool capped at 10. A missing key or a count below 1 throws.
     */
    public void release(String str) {
        WriteLock writeLock;
        synchronized (this) {
            Object obj = ((HashMap) this.first).get(str);
            Guards.checkNotNull(obj, "Argument must not be null");
            writeLock = (WriteLock) obj;
            int i = writeLock.interestedThreads;
            if (i < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + str + ", interestedThreads: " + writeLock.interestedThreads);
            }
            writeLock.interestedThreads = i - 1;
            // The removed object must be the same lock that was just decremented; anything else
            // means the map changed underneath and is reported as an error.
            if (i - 1 == 0) {
                WriteLock removed = (WriteLock) ((HashMap) this.first).remove(str);
                if (!removed.equals(writeLock)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + writeLock + ", but actually removed: " + removed + ", safeKey: " + str);
                }
                MultiHolder multiHolder = (MultiHolder) this.second;
                synchronized (((ArrayDeque) multiHolder.target)) {
                    if (((ArrayDeque) multiHolder.target).size() < 10) {
                        ((ArrayDeque) multiHolder.target).offer(removed);
                    }
                }
            }
        }
        // Unlocking happens after leaving the monitor, so other callers of `release` are not
        // blocked while the lock is released.
        writeLock.lock.unlock();
    }

    @Override
    public String toString() {
        // Kind 21 prints one line per row slot (index, row number, value), with blanks for empty
        // slots. Kind 26 lists the entries from front to back as key and value count, such as
        // "GroupedLinkedMap( {k1:2}, {k2:0} )".
        switch (this.kind) {
            case 21: {
                Formatter formatter = new Formatter();
                String result;
                try {
                    int i = 0;
                    for (CodewordCell codeword : (CodewordCell[]) this.second) {
                        if (codeword == null) {
                            formatter.format("%3d:    |   %n", Integer.valueOf(i));
                        } else {
                            formatter.format("%3d: %3d|%3d%n", Integer.valueOf(i), Integer.valueOf(codeword.rowNumber), Integer.valueOf(codeword.value));
                        }
                        i++;
                    }
                    result = formatter.toString();
                } catch (Throwable th) {
                    // On failure the formatter is still closed, and any close error is attached as
                    // suppressed to the original one.
                    try {
                        formatter.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                formatter.close();
                return result;
            }
            case 26: {
                StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
                LinkedEntry head = (LinkedEntry) this.first;
                LinkedEntry entry = head.next;
                boolean z = false;
                while (!entry.equals(head)) {
                    sb.append('{');
                    sb.append(entry.key);
                    sb.append(':');
                    ArrayList values = entry.values;
                    sb.append(values != null ? values.size() : 0);
                    sb.append("}, ");
                    entry = entry.next;
                    z = true;
                }
                if (z) {
                    // Removes the trailing ", " left after the last entry; it is skipped when the
                    // map is empty.
                    sb.delete(sb.length() - 2, sb.length());
                }
                sb.append(" )");
                return sb.toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Releases the lock before closing its channel; IO failures are ignored.
     */
    public void releaseLock() {
        try {
            ((FileLock) this.second).release();
            ((FileChannel) this.first).close();
        } catch (IOException unused) {
        }
    }

    /**
     * Returns a new holder whose array lacks index i, with later converters shifted down one
     * place; this holder and its cache are left unchanged, and the new holder starts with an empty
     * cache.
     */
    public MultiTypeHolder removeConverter(int i) {
        Converter[] converters = (Converter[]) this.first;
        int length = converters.length;
        if (i >= length) {
            throw new IndexOutOfBoundsException();
        }
        Converter[] remaining = new Converter[length - 1];
        for (int i2 = 0; i2 < length; i2++) {
            if (i2 != i) {
                remaining[i2 < i ? i2 : i2 - 1] = converters[i2];
            }
        }
        return new MultiTypeHolder(remaining);
    }

    /**
     * Evicts from the tail, the least recently used end, popping the newest value of the last
     * entry. Entries found empty are unlinked, dropped from the map and have their key offered on
     * the way, and null is returned once only the head sentinel remains.
     */
    public Object removeLast() {
        LinkedEntry head = (LinkedEntry) this.first;
        LinkedEntry entry = head.prev;
        while (true) {
            Object value = null;
            if (entry.equals(head)) {
                return null;
            }
            ArrayList values = entry.values;
            int size = values != null ? values.size() : 0;
            if (size > 0) {
                value = entry.values.remove(size - 1);
            }
            if (value != null) {
                return value;
            }
            LinkedEntry prev = entry.prev;
            prev.next = entry.next;
            entry.next.prev = prev;
            HashMap entries = (HashMap) this.second;
            PoolKey key = entry.key;
            entries.remove(key);
            key.offer();
            entry = entry.prev;
        }
    }

    /**
     * Returns the converter for `cls`, caching every answer, including null, in `second`. On a
     * cache miss, `index` is left at the empty slot where the probe stopped, and that slot
     * receives the new entry.
     */
    public Converter selectConverter(Class cls) {
        ConverterEntry[] entries = (ConverterEntry[]) this.second;
        int length = entries.length;
        // Cached lookup by open addressing.
        int index = cls == null ? 0 : cls.hashCode() & (length - 1);
        while (true) {
            ConverterEntry entry = entries[index];
            if (entry == null) {
                break;
            }
            if (entry.type == cls) {
                return entry.converter;
            }
            if (++index >= length) {
                index = 0;
            }
        }
        // Scans from the last converter to the first: an exact type match wins at once. Converters
        // whose type is a supertype of `cls`, or any non-null type when `cls` is null, stay in the
        // working set, and all others are removed. Removal builds new holders, so `this.first` is
        // never changed.
        Converter[] converters = (Converter[]) this.first;
        int position = converters.length;
        MultiTypeHolder set = this;
        int remaining = position;
        Converter converter;
        while (true) {
            if (--position < 0) {
                converter = null;
                // A null class or an empty working set gives null, and a single survivor is the
                // answer.
                if (cls != null && remaining != 0) {
                    if (remaining == 1) {
                        converter = converters[0];
                    } else {
                        // Drop converters whose type is a supertype of another remaining converter's type.
                        int count = remaining;
                        while (--remaining >= 0) {
                            Class supportedType = converters[remaining].getSupportedType();
                            int newCount = count;
                            while (--count >= 0) {
                                if (count != remaining && converters[count].getSupportedType().isAssignableFrom(supportedType)) {
                                    set = set.removeConverter(count);
                                    converters = (Converter[]) set.first;
                                    newCount = converters.length;
                                    remaining = newCount - 1;
                                }
                            }
                            count = newCount;
                        }
                        // Anything other than one remaining converter means the most specific type
                        // is ambiguous, and the candidates are listed in the exception.
                        if (count != 1) {
                            StringBuilder sb = new StringBuilder("Unable to find best converter for type \"");
                            AppendHelper.appendClass(cls, sb, "\" from remaining set: ");
                            for (int j = 0; j < count; j++) {
                                Converter candidate = converters[j];
                                Class candidateType = candidate.getSupportedType();
                                sb.append(candidate.getClass().getName());
                                sb.append('[');
                                sb.append(candidateType == null ? null : candidateType.getName());
                                sb.append("], ");
                            }
                            throw new IllegalStateException(sb.toString());
                        }
                        converter = converters[0];
                    }
                }
                break;
            }
            converter = converters[position];
            Class supportedType = converter.getSupportedType();
            if (supportedType == cls) {
                break;
            }
            if (supportedType != null && (cls == null || supportedType.isAssignableFrom(cls))) {
                continue;
            }
            set = set.removeConverter(position);
            converters = (Converter[]) set.first;
            remaining = converters.length;
        }
        ConverterEntry newEntry = new ConverterEntry(cls, converter);
        // The cache is changed on a copy that then replaces the array, so the array already held
        // in `second` is never written.
        ConverterEntry[] copy = entries.clone();
        copy[index] = newEntry;
        for (int j = 0; j < length; j++) {
            if (copy[j] == null) {
                this.second = copy;
                return converter;
            }
        }
        // The cache is full: double it and rehash.
        int newLength = length << 1;
        ConverterEntry[] grown = new ConverterEntry[newLength];
        for (int j = 0; j < length; j++) {
            ConverterEntry existing = copy[j];
            Class type = existing.type;
            // Rehash with the doubled mask, for example a hash ending in binary 10110 goes to slot
            // 22 of 32 instead of slot 6 of 16, probing forward on collisions.
            int slot = type == null ? 0 : type.hashCode() & (newLength - 1);
            while (grown[slot] != null) {
                if (++slot >= newLength) {
                    slot = 0;
                }
            }
            grown[slot] = existing;
        }
        this.second = grown;
        return converter;
    }
}
