/*
 * One callback and builder class whose behaviour is chosen by the kind fixed at construction. The
 * four untyped slots mean different things per kind: Tink-style primitive-set and MAC-parameter
 * building, cached permission checks, action-result reporting, and the device-data, PayPal, 3-D
 * Secure and Venmo configuration callbacks. Each constructor fills the slots in the layout that
 * its kind's methods later cast and read. onAppSwitchReturned dispatches on kind (3, 7, 10,
 * anything else), and some branches create further MultiPurposeCallback instances of another kind
 * to continue the chain asynchronously.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.TransactionTooLargeException;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

import com.braintreepayments.api.AppSwitchNotAvailableException;
import com.braintreepayments.api.BraintreeException;
import com.braintreepayments.api.BrowserSwitchException;
import com.braintreepayments.api.PayPalVaultRequest;
import com.braintreepayments.api.ThreeDSecureActivity;
import com.braintreepayments.api.ThreeDSecureInfo;
import com.braintreepayments.api.ThreeDSecureLookup;
import com.braintreepayments.api.ThreeDSecureRequest;
import com.braintreepayments.api.ThreeDSecureResult;
import com.braintreepayments.api.VenmoLineItem;
import com.braintreepayments.api.VenmoRequest;
import com.urbanairship.actions.ActionValue;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Shared callback and builder implementation; the active behaviour depends on kind
public final class MultiPurposeCallback implements ConfigurationListener, AuthorizationListener, ActionCompletionListener, FlagListener {
    /**
     * Fixed per instance. onAppSwitchReturned switches on it, and kinds other than 3, 7 and 10
     * take its Venmo branch.
     */
    public final int kind;

    /**
     * The slots are untyped, so each method casts them to what its kind expects. Calling a method
     * on an instance built for another kind gives a ClassCastException or reads unrelated data.
     */
    public Object slotB;
    public Object slotC;
    public Object slotD;
    public Object slotE;

    /**
     * Lazily created by getInstance and shared process-wide.
     */
    public static MultiPurposeCallback instance;

    // Only sets the kind; all slots stay empty
    public MultiPurposeCallback(int variant, boolean singleton) {
        this.kind = variant;
    }
    /**
     * Synchronized so that concurrent first calls create just one instance. It uses the single-int
     * constructor with kind 0, so the shared instance starts with an empty deque in slotE and null
     * in the other slots.
     */
    public static synchronized MultiPurposeCallback getInstance() {
        if (instance == null) instance = new MultiPurposeCallback(0);
        return instance;
    }

    // Generic constructor: the first argument is stored in slotE, the others in slotB, slotC and slotD
    public MultiPurposeCallback(Object owner, Object first, Object second, Object third, int variant) {
        this.kind = variant;
        this.slotB = first;
        this.slotC = second;
        this.slotD = third;
        this.slotE = owner;
    }

    // Constructor for kind 5
    public MultiPurposeCallback(TaskScope ctx, PendingTaskHolder widget, BooleanFlag holder, String name) {
        this.kind = 5;
        this.slotC = holder;
        this.slotD = widget;
        this.slotB = name;
        this.slotE = ctx;
    }

    // Kind 12 holds four int arrays; every other kind starts with an empty deque in slotE
    public MultiPurposeCallback(int variant) {
        this.kind = variant;
        switch (variant) {
            case 12:
                this.slotB = new int[10];
                this.slotC = new int[10];
                this.slotD = new int[10];
                this.slotE = new int[10];
                break;
            default:
                this.slotB = null;
                this.slotC = null;
                this.slotD = null;
                this.slotE = new ArrayDeque<Object>();
                break;
        }
    }

    // Constructor for kind 9 (primitive set builder)
    public MultiPurposeCallback(Class clazz) {
        this.kind = 9;
        // The map groups entries by output prefix. slotD, the primary entry, stays null until
        // addPrimitive is called with primary set.
        this.slotC = new ConcurrentHashMap<Object, Object>();
        this.slotB = clazz;
        this.slotE = PrimitiveAnnotations.EMPTY;
    }

    // Constructor for kind 10 (3-D Secure verification)
    public MultiPurposeCallback(ThreeDSecureFlowClient owner, FragmentActivity activity, ThreeDSecureRequest request, ThreeDSecureResult result, ThreeDSecureResultCallback callback) {
        this.kind = 10;
        // Layout read by case 10 of onAppSwitchReturned: slotE is the 3-D Secure client, slotB the
        // activity that launches the challenge, slotC the lookup result and slotD the result
        // callback.
        this.slotE = owner;
        this.slotB = activity;
        this.slotC = result;
        this.slotD = callback;
        // 'request' is not stored
    }

    /**
     * The permission result is computed on the first call and cached as a Boolean in slotD, so
     * later calls skip the package-manager check. It only works when slotD is null or already
     * holds that Boolean.
     */
    public boolean hasNetworkStatePermission(Context ctx) {
        if (this.slotD == null) {
            this.slotD = ctx.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED;
        }
        Boolean granted = (Boolean) this.slotD;
        if (!granted.booleanValue()) {
            Log.isLoggable("FirebaseMessaging", Log.DEBUG);
        }
        return granted.booleanValue();
    }

    /**
     * Same caching as the network-state check, but it uses slotC for the wake-lock permission.
     */
    public boolean hasWakeLockPermission(Context ctx) {
        if (this.slotC == null) {
            this.slotC = ctx.checkCallingOrSelfPermission(Manifest.permission.WAKE_LOCK) == PackageManager.PERMISSION_GRANTED;
        }
        Boolean granted = (Boolean) this.slotC;
        if (!granted.booleanValue()) {
            Log.isLoggable("FirebaseMessaging", Log.DEBUG);
        }
        return granted.booleanValue();
    }

    /**
     * Adds one enabled key's primitive to the prefix map in slotC, and optionally marks it as
     * primary in slotD. It must run before build, which leaves slotC null. At least one of the two
     * primitive forms must be non-null.
     */
    public void addPrimitive(Object fullPrimitive, Object primitive, KeysetKey key, boolean primary) throws GeneralSecurityException {

        if ((ConcurrentHashMap) this.slotC == null)
            throw new IllegalStateException("addPrimitive cannot be called after build");
        if (fullPrimitive == null && primitive == null) {
            throw new GeneralSecurityException("at least one of the `fullPrimitive` or `primitive` must be set");
        }
        if (key.getStatus() != KeyStatus.ENABLED) {
            throw new GeneralSecurityException("only ENABLED key is allowed");
        }
        ConcurrentHashMap<PrefixKey, List<PrimitiveEntry>> map = (ConcurrentHashMap<PrefixKey, List<PrimitiveEntry>>) this.slotC;

        // RAW keys carry no id prefix in their output, so they are parsed with a null id
        // requirement. Every other prefix type passes the real key id.
        Integer id = Integer.valueOf(key.getKeyId());
        if (key.getOutputPrefixType() == OutputPrefixType.RAW) {
            id = null;
        }
        ParsedKey parameters = KeyParserRegistry.GLOBAL.parseKey(SerializedKey.create(key.getKeyData().getTypeUrl(), key.getKeyData().getValue(), key.getKeyData().getKeyMaterialType(), key.getOutputPrefixType(), id));

        byte[] identifier;
        // Non-RAW prefixes are 5 bytes: a marker byte, then the key id as a big-endian int. For
        // example, a TINK key with id 0x01020304 gives {1, 1, 2, 3, 4}, while the same id as
        // LEGACY or CRUNCHY gives {0, 1, 2, 3, 4}.
        switch (key.getOutputPrefixType()) {
            case LEGACY:
            case CRUNCHY:
                identifier = ByteBuffer.allocate(5).put((byte) 0).putInt(key.getKeyId()).array();
                break;
            case TINK:
                identifier = ByteBuffer.allocate(5).put((byte) 1).putInt(key.getKeyId()).array();
                break;
            case RAW:
                identifier = PrefixBytes.EMPTY;
                break;
            default:
                throw new GeneralSecurityException("unknown output prefix type");
        }

        PrimitiveEntry entry = new PrimitiveEntry(fullPrimitive, primitive, identifier, key.getStatus(), key.getOutputPrefixType(),
                key.getKeyId(), key.getKeyData().getTypeUrl(), parameters);

        List<PrimitiveEntry> primitiveList = new ArrayList<>();
        primitiveList.add(entry);
        // The map key gets its own copy of the prefix, so the map's hashing is unaffected by any
        // later change to the entry's array.
        byte[] keyId = entry.prefix;
        byte[] copyKeyId = keyId != null ? Arrays.copyOf(keyId, keyId.length) : null;
        PrefixKey keyWrapper = new PrefixKey(copyKeyId);
        // Entries sharing a prefix accumulate. put first installs a one-element list, and if a
        // list was already there it is replaced by the old entries followed by the new one, so
        // insertion order is kept within a prefix.
        List<PrimitiveEntry> existing = map.put(keyWrapper, Collections.unmodifiableList(primitiveList));
        if (existing != null) {
            List<PrimitiveEntry> merged = new ArrayList<>();
            merged.addAll(existing);
            merged.add(entry);
            map.put(keyWrapper, Collections.unmodifiableList(merged));
        }

        // The primary check runs after the entry is already in the map. A second primary call
        // therefore throws, but its entry stays added.
        if (primary) {
            if ((PrimitiveEntry) this.slotD != null) {
                throw new IllegalStateException("you cannot set two primary primitives");
            }
            this.slotD = entry;
        }
    }

    /**
     * Validates the HMAC-style settings held in the slots (slotB key size, slotC tag size, slotD
     * hash, slotE variant) and builds MacParameters. Every missing value is reported before any
     * range check.
     */
    public MacParameters buildParameters() throws GeneralSecurityException {
        if ((Integer) this.slotB == null)
            throw new GeneralSecurityException("key size is not set");
        if ((Integer) this.slotC == null) throw new GeneralSecurityException("tag size is not set");
        if ((HashAlgorithm) this.slotD == null) throw new GeneralSecurityException("hash type is not set");
        if ((MacVariant) this.slotE == null) throw new GeneralSecurityException("variant is not set");

        // Key sizes are in bytes, and anything under 16 is rejected with
        // InvalidAlgorithmParameterException.
        if ((Integer) this.slotB < 16) {
            throw new InvalidAlgorithmParameterException(
                    String.format("Invalid key size in bytes %d; must be at least %d bytes", this.slotB, 16));
        }
        int tagSize = (Integer) this.slotC;
        HashAlgorithm hash = (HashAlgorithm) this.slotD;
        // A tag must be at least 10 bytes and at most the chosen hash's digest length: 20 for
        // SHA1, 28 for SHA224, 32 for SHA256, 48 for SHA384 and 64 for SHA512. For example, SHA256
        // with tag 32 passes and with tag 33 throws.
        if (tagSize < 10) {
            throw new GeneralSecurityException(
                    String.format("Invalid tag size in bytes %d; must be at least %d bytes",
                            this.slotC, 10));
        } else if (hash == HashAlgorithm.SHA1) {
            if (tagSize > 20) {
                throw new GeneralSecurityException(
                        String.format("Invalid tag size in bytes %d; can be at most %d bytes for SHA1",
                                this.slotC, 20));
            }
        } else if (hash == HashAlgorithm.SHA224) {
            if (tagSize > 28) {
                throw new GeneralSecurityException(
                        String.format("Invalid tag size in bytes %d; can be at most %d bytes for SHA224",
                                this.slotC, 28));
            }
        } else if (hash == HashAlgorithm.SHA256) {
            if (tagSize > 32) {
                throw new GeneralSecurityException(
                        String.format("Invalid tag size in bytes %d; can be at most %d bytes for SHA256",
                                this.slotC, 32));
            }
        } else if (hash == HashAlgorithm.SHA384) {
            if (tagSize > 48) {
                throw new GeneralSecurityException(
                        String.format("Invalid tag size in bytes %d; can be at most %d bytes for SHA384",
                                this.slotC, 48));
            }
        } else if (hash == HashAlgorithm.SHA512) {
            if (tagSize > 64) {
                throw new GeneralSecurityException(
                        String.format("Invalid tag size in bytes %d; can be at most %d bytes for SHA512",
                                this.slotC, 64));
            }
        } else {
            throw new GeneralSecurityException("unknown hash type; must be SHA256, SHA384 or SHA512");
        }

        // The constructor order is key size, tag size, variant, then hash, which differs from the
        // slot order.
        return new MacParameters((Integer) this.slotB, (Integer) this.slotC, (MacVariant) this.slotE, (HashAlgorithm) this.slotD);
    }

    /**
     * Turns the action outcome level into an error text for the reporter. Level 2 means rejected
     * arguments, 3 means not found, and 4 means failure, using the carried exception's message
     * when there is one. Other levels report a null error. slotB is the action name in the
     * messages.
     */
    @Override
    public void onActionCompleted(ActionArgs arguments, ActionOutcome result) {
        String error = null;

        switch (result.level) {
            case 2:
                error = "Action " + this.slotB + " rejected its arguments";
                break;
            case 3:
                error = "Action " + this.slotB + " not found";
                break;
            case 4:
                Exception e = (Exception) result.sink;
                if (e != null) {
                    error = e.getMessage();
                } else {
                    error = "Action " + this.slotB + " failed with unspecified error";
                }
                break;
            default:
        }

        ((ActionReporter) this.slotE).getClass();
        // The getClass call just before acts only as a null check on slotE, throwing
        // NullPointerException if it is null. The static report then receives the request from
        // slotC, the error, the outcome payload and the string from slotD.
        ActionReporter.report((ActionRequest) this.slotC, error, (ActionValue) result.payload, (String) this.slotD);

        // Locks this instance while it touches slotE, serialising with any other code that
        // synchronizes on the same callback.
        synchronized (this) {
            ((ActionReporter) this.slotE).getClass();
        }
    }

    /**
     * With an authorization, it retries by fetching the configuration through the client held in
     * slotE's BraintreeApiHolder, with a kind-4 TaskBridge carrying this callback and the
     * authorization. Without one, it hands the exception to the DeferredTask in slotB.
     */
    @Override
    public void onFailure(ClientAuthorization authorization, BraintreeException braintreeException) {
        if (authorization != null) {
            GatewayClient allAcquired = (GatewayClient) ((BraintreeApiHolder) this.slotE).client;

            TaskBridge bridge = new TaskBridge(4, this, authorization);
            allAcquired.getClass();
            allAcquired.getConfiguration(new ConfigFetchCallback(allAcquired, bridge));
        } else {
            ((DeferredTask) this.slotB).startBrowserSwitch(null, braintreeException);
        }
    }

    /**
     * Uses the kind-5 layout: slotC flag, slotB name, slotD holder, slotE scope. Success only sets
     * the flag, and failure parks a new kind-4 DeferredTask on the holder for later execution.
     */
    @Override
    public void onSuccess(boolean isOk) {
        BooleanFlag isFabAnimating = (BooleanFlag) this.slotC;
        if (isOk) {
            isFabAnimating.element = true;
        } else {

            String str = (String) this.slotB;
            PendingTaskHolder holder = (PendingTaskHolder) this.slotD;
            holder.pendingTask = new DeferredTask(isFabAnimating, str, holder,
                    (TaskScope) this.slotE, 4);
        }
    }


    /**
     * Continuation run with a fetched configuration or the exception that stopped it. The case is
     * chosen by kind: 3 collects device data, 7 starts PayPal vaulting, 10 presents a 3-D Secure
     * challenge, and any other kind runs the Venmo payment-context request.
     */
    @Override
    public void onAppSwitchReturned(GatewayConfiguration configuration, Exception exception) {

        switch (kind) {

            // Kind 3 layout: slotE collector, slotB context, slotC request, slotD result callback.
            // The callback always gets exactly one of a JSON string or the exception.
            case 3:
                DeviceDataCallback resultCallback = (DeviceDataCallback) this.slotD;

                if (configuration != null) {
                    JSONObject threeDSecurePaymentMethod = new JSONObject();

                    try {
                        DeviceDataCollector collector = (DeviceDataCollector) this.slotE;
                        Context context = (Context) this.slotB;
                        DeviceDataRequest request = (DeviceDataRequest) this.slotC;
                        collector.getClass();
                        String liveCorrelationId = "";
                        // If the risk library classes are absent, the error is swallowed and the
                        // correlation id stays empty, so the callback still gets the JSON string
                        // without a correlation_id, "{}".
                        try {
                            RiskClient riskClient = collector.riskClient;
                            boolean threeDSecureEnabled = request.userConsent;
                            riskClient.getClass();
                            RiskSettings md = new RiskSettings(threeDSecureEnabled);
                            md.installationId = riskClient.getInstallationId(context);
                            liveCorrelationId = riskClient.collectDeviceData(context,md,configuration);
                        } catch (NoClassDefFoundError ignored) {}
                        if (!TextUtils.isEmpty(liveCorrelationId)) {
                           threeDSecurePaymentMethod.put("correlation_id", liveCorrelationId);
                        }
                    } catch (JSONException ignored) {}

                    // Reached even if building the JSON failed, so a partly filled object may be
                    // sent.
                    resultCallback.onResult(threeDSecurePaymentMethod.toString(),null);
                } else {
                    resultCallback.onResult(null,exception);
                }

                break;

            // Kind 7 layout: slotC activity, slotE PayPal client, slotB listener, slotD vault
            // request.
            case 7:

                FragmentActivity paypalint0activity = (FragmentActivity) this.slotC;
                PayPalFlowClient paypalint0client = (PayPalFlowClient) this.slotE;
                PaymentFlowListener paypalint0listener = (PaymentFlowListener) this.slotB;

                // An incoming exception wins over the configuration. Only with no exception and
                // PayPal enabled does the flow go on.
                if (exception != null) {
                    paypalint0listener.onError(exception);

                } else if (configuration != null && configuration.payPalEnabled) {
                    // The browser-switch setup is checked before any request is built. On failure
                    // the event is tracked, the listener gets an error and the method returns with
                    // no further work.
                    try {
                        PayPalFlowClient.checkBrowserSwitch(paypalint0client, paypalint0activity);
                    } catch (BrowserSwitchException e) {
                        paypalint0client.braintreeClient.trackEvent("paypal.invalid-manifest", paypalint0client.getContextId());
                        paypalint0listener.onError(
                                new BraintreeException(
                                        "AndroidManifest.xml is incorrectly configured or another app defines the same browser switch url as this app. See https://developer.paypal.com/braintree/docs/guides/client-sdk/setup/android/v4#browser-switch-setup for the correct configuration: "
                                                + e.getMessage()));
                        return;
                    }
                    PayPalVaultRequest request = (PayPalVaultRequest) this.slotD;
                    DeferredTask callback = new DeferredTask(paypalint0client, request,  paypalint0activity, paypalint0listener, 7, false);
                    BraintreeApiHolder paymentMethod = paypalint0client.api;
                    paymentMethod.getClass();

                    // Next step: a kind-8 instance built with the generic constructor (slotE api
                    // holder, slotB the kind-7 DeferredTask, slotC request, slotD activity) is
                    // passed to the client's getConfiguration.
                    MultiPurposeCallback multiPurposeCallback =
                            new MultiPurposeCallback(paymentMethod, callback, request, paypalint0activity, 8);
                    GatewayClient allAcquired = (GatewayClient) paymentMethod.client;
                    allAcquired.getConfiguration(multiPurposeCallback);

                } else {
                    paypalint0listener.onError(
                            new BraintreeException(
                                    "PayPal is not enabled. See https://developer.paypal.com/braintree/docs/guides/paypal/overview/android/v4 for more information."));
                }
                break;

            // This branch reads neither configuration nor exception. It works only from the stored
            // lookup result.
            case 10:


                ComponentActivity threeDSecureintentContext = (FragmentActivity) this.slotB;
                ThreeDSecureFlowClient thistempObject = (ThreeDSecureFlowClient) this.slotE;
                thistempObject.getClass();

                ThreeDSecureResult threeDSecureResult = (ThreeDSecureResult) this.slotC;
                ThreeDSecureLookup lookup = threeDSecureResult.c;
                // A non-null lookup field a marks a challenge to present. The flag's value becomes
                // the suffix of the challenge-presented analytics event, for example
                // "...challenge-presented.true".
                boolean newFlow = false;
                if (lookup.a != null) {
                    newFlow = true;
                }

                String threeDSecureVersion = lookup.e;
                String challengePresented = "three-d-secure.verification-flow.challenge-presented." + newFlow;
                thistempObject.client.sendAnalyticsEvent(challengePresented);
                thistempObject.client.sendAnalyticsEvent("three-d-secure.verification-flow.3ds-version." + threeDSecureVersion);


                ThreeDSecureResultCallback ohCallback = (ThreeDSecureResultCallback) this.slotD;


                // With no challenge, the liability-shift values are logged and the stored result
                // goes straight back to the callback.
                if (!newFlow) {
                    ThreeDSecureInfo threeDSecureInfo = threeDSecureResult.a.f;

                    thistempObject.client.sendAnalyticsEvent("three-d-secure.verification-flow.liability-shifted." + threeDSecureInfo.e);
                    thistempObject.client.sendAnalyticsEvent("three-d-secure.verification-flow.liability-shift-possible." + threeDSecureInfo.f);
                    ohCallback.onResult(threeDSecureResult, null);


                } else if (!threeDSecureVersion.startsWith("2.")) {
                    // A challenge whose version string doesn't start with "2." is refused. For
                    // example, "1.0.2" gets this error while "2.1.0" is launched.
                    ohCallback.onResult(
                            null,
                            new BraintreeException(
                                    "3D Secure v1 is deprecated and no longer supported. See https://developer.paypal.com/braintree/docs/guides/3d-secure/client-side/android/v4 for more information."));
                } else {

                    thistempObject.client.sendAnalyticsEvent("three-d-secure.verification-flow.started");


                    try {
                        ThreeDSecureLauncherHolder launcherHolder = thistempObject.launcherHolder;

                        // A registered launcher takes precedence. Otherwise the result is put in a
                        // Bundle and an activity is started for a result with the fixed request
                        // code.
                        if (launcherHolder != null ) {

                            launcherHolder.launcher.launch(threeDSecureResult);

                        } else {

                            Bundle threeDSecureBundle = new Bundle();
                            threeDSecureBundle.putParcelable("com.braintreepayments.api.ThreeDSecureActivity.EXTRA_THREE_D_SECURE_RESULT", threeDSecureResult);
                            Intent threeDSecureIntent = new Intent(threeDSecureintentContext, ThreeDSecureActivity.class);
                            threeDSecureIntent.putExtras(threeDSecureBundle);

                            threeDSecureintentContext.startActivityForResult(threeDSecureIntent, 13487);
                        }
                    } catch (RuntimeException e) {
                        // Only a RuntimeException caused by TransactionTooLargeException, which
                        // happens when the Parcelable result is too large to pass, becomes a
                        // callback error. All other runtime exceptions propagate.
                        if (e.getCause() instanceof TransactionTooLargeException) {
                            ohCallback.onResult(
                                    null,
                                    new BraintreeException(
                                            "The 3D Secure response returned is too large to continue. Please contact Braintree Support for assistance.",
                                            e));
                        } else {
                            throw e;
                        }
                    }
                }

                break;

            // Default layout: slotB listener, slotE Venmo client, slotC VenmoRequest, slotD
            // activity. Every failure path both calls onError and tracks the app-switch-failed
            // event.
            default:

                PaymentFlowListener listener = (PaymentFlowListener) this.slotB;
                VenmoFlowClient venmoClient = (VenmoFlowClient) this.slotE;

                if (configuration == null) {
                    listener.onError(exception);
                    venmoClient.braintreeClient.trackEvent("pay-with-venmo.app-switch.failed", venmoClient.getContextId());
                } else {
                    VenmoRequest venmoRequest = (VenmoRequest) this.slotC;
                    String errorMessage = null;

                    boolean svl = venmoRequest.m;
                    // The install check is skipped when the request's m flag is set.
                    boolean appNotInstalled = !svl && !venmoClient.deviceInspector.isVenmoAppInstalled((FragmentActivity) this.slotD);
                    if (appNotInstalled) {
                        errorMessage = "Venmo is not installed";
                    }
                    // Assigned after the install message, so it overrides it. An absent app with
                    // Venmo disabled reports "Venmo is not enabled".
                    if (!configuration.venmoEnabled) {
                        errorMessage = "Venmo is not enabled";
                    }

                    if (errorMessage != null) {
                        listener.onError(new AppSwitchNotAvailableException(errorMessage));
                        venmoClient.braintreeClient.trackEvent("pay-with-venmo.app-switch.failed", venmoClient.getContextId());
                    } else if ((venmoRequest.d || venmoRequest.e) && !configuration.venmoEnrichedCustomerDataEnabled) {
                        // Collecting shipping or billing data (request fields d or e) requires the
                        // configuration's enriched-customer-data flag.
                        listener.onError(
                                new BraintreeException(
                                        "Cannot collect customer data when ECD is disabled. Enable this feature in the Control Panel to collect this data."));
                        venmoClient.braintreeClient.trackEvent("pay-with-venmo.app-switch.failed", venmoClient.getContextId());
                    } else {
                        // An empty or null profile id on the request falls back to the merchant id
                        // from the configuration.
                        String profileId = venmoRequest.b;
                        if (TextUtils.isEmpty(profileId)) {
                            profileId = configuration.venmoMerchantId;
                        }
                        TaskBridge gatewayiface = venmoClient.apiBridge;
                        // The kind-17 holder keeps this callback, the configuration and the chosen
                        // profile id for handling the GraphQL response.
                        MultiTypeHolder2 multiTypeHolder2 = new MultiTypeHolder2(this, configuration, profileId, 17);

                        GatewayClient allAcquired = (GatewayClient) gatewayiface.client;

                        JSONObject body = new JSONObject();
                        try {
                            body.put(
                                    "query",
                                    "mutation CreateVenmoPaymentContext($input: CreateVenmoPaymentContextInput!) { createVenmoPaymentContext(input: $input) { venmoPaymentContext { id } } }"
                            );
                            JSONObject subBody = new JSONObject();

                            // 1 maps to SINGLE_USE and 2 to MULTI_USE. Any other value leaves
                            // null, and org.json's put with a null value removes the key, so
                            // paymentMethodUsage is then left out.
                            int usage = venmoRequest.n;
                            String paymentMethodUsage = null;
                            if (usage == 1) {
                                paymentMethodUsage = "SINGLE_USE";
                            } else if (usage == 2) {
                                paymentMethodUsage = "MULTI_USE";
                            }
                            subBody.put("paymentMethodUsage", paymentMethodUsage);

                            subBody.put("merchantProfileId", profileId);
                            subBody.put("customerClient", "MOBILE_APP");
                            subBody.put("intent", "CONTINUE");
                            // Booleans are sent as the strings "true" or "false", not JSON
                            // booleans.
                            subBody.put("isFinalAmount", String.valueOf(venmoRequest.l));

                            JSONObject paysheetDetails = new JSONObject();
                            paysheetDetails.put("collectCustomerShippingAddress", String.valueOf(venmoRequest.d));
                            paysheetDetails.put("collectCustomerBillingAddress", String.valueOf(venmoRequest.e));

                            JSONObject transactionDetails = new JSONObject();
                            transactionDetails.put("subTotalAmount", venmoRequest.g);
                            transactionDetails.put("discountAmount", venmoRequest.h);
                            transactionDetails.put("taxAmount", venmoRequest.i);
                            transactionDetails.put("shippingAmount", venmoRequest.j);
                            transactionDetails.put("totalAmount", venmoRequest.f);

                            ArrayList<VenmoLineItem> venmoLineItems = venmoRequest.k;
                            if (!venmoLineItems.isEmpty()) {
                                JSONArray lineItems = new JSONArray();

                                for (VenmoLineItem lineItem : venmoLineItems) {
                                    String amount = lineItem.g;
                                    // Blank or null item amounts are rewritten to "0" on the
                                    // request's own line items before each is serialised.
                                    if (amount == null || amount.equals("")) {
                                        lineItem.g = "0";
                                    }
                                    lineItems.put(lineItem.a());
                                }

                                transactionDetails.put("lineItems", lineItems);
                            }

                            // Amount fields set to null were never stored, so transactionDetails
                            // is sent only when at least one amount or the line items were added.
                            if (transactionDetails.length() > 0) {
                                paysheetDetails.put("transactionDetails", transactionDetails);
                            }

                            subBody.put("paysheetDetails", paysheetDetails);
                            // putOpt skips a null display name instead of writing it.
                            subBody.putOpt("displayName", venmoRequest.c);

                            JSONObject variables = new JSONObject();
                            variables.put("input", subBody);
                            body.put("variables", variables);

                            // Session id and integration type come from the gateway client, so the
                            // request body matches that client's session.
                            MetadataBuilder queryBuilder = new MetadataBuilder();
                            queryBuilder.sessionId(allAcquired.sessionId);
                            queryBuilder.integration(allAcquired.integrationType);
                            queryBuilder.version();
                            body.put("clientSdkMetadata", queryBuilder.json);
                        } catch (JSONException e) {
                            // A JSON failure is reported through the response holder as a generic
                            // error.
                            multiTypeHolder2.onError2(null, new BraintreeException("unexpected error"));
                        }

                        // The kind-27 holder wraps the response handler, and the body is sent only
                        // once the client's configuration is available.
                        ObjectHolder callback = new ObjectHolder(multiTypeHolder2, 27);
                        allAcquired.getClass();
                        allAcquired.getConfiguration(new GraphQlConfigCallback(allAcquired, callback, body));
                    }
                }

                break;
        }

    }



}
