/*
 * Multi-role callback object: the kind code and the constructor used decide what its four untyped
 * slots hold and which interface methods are meaningful. One role posts a byte body over HTTPS
 * with a header map and keeps the response bytes. Another reads a streaming-AEAD segment header,
 * derives an AES-GCM key and then decrypts segments with it. Others pass Braintree PayPal, Venmo,
 * payment-method deletion and 3D Secure results on to flow callbacks, and one counts down
 * terminating sources before reporting completion or the accumulated errors. Each method casts
 * slots to the types its role stores, so it may only be called on an instance built for that role.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.braintreepayments.api.BraintreeException;
import com.braintreepayments.api.BrowserSwitchException;
import com.braintreepayments.api.DropInActivity;
import com.braintreepayments.api.PayPalCheckoutRequest;
import com.braintreepayments.api.PayPalRequest;
import com.braintreepayments.api.PayPalVaultRequest;
import com.braintreepayments.api.PaymentMethodNonce;
import com.braintreepayments.api.ThreeDSecureRequest;
import com.braintreepayments.api.VenmoAccountNonce;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public final class ClientSdkCallbackHandler implements HttpPostClient, AuthorizationCallback, Scope2, SegmentDecrypter, ConfigurationCallback {
    /**
     * Role selector. Only onAuthorizationResult and onConfigurationResult branch on it; the other
     * methods rely on the constructor having filled the slots they cast.
     */
    public final int kind;
    /**
     * Untyped slots reused per role. For example, primary is the TLS socket factory for post, the
     * derived AES key after init and the downstream Scope2 for completeIfLast.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Object extra;

    /**
     * Kind 5 fills all four slots with two concurrent maps, a metadata resource path and the
     * default loader. Every other code builds the HTTP-posting role, with tertiary left null until
     * setUri.
     */
    public ClientSdkCallbackHandler(int i) {
        this.kind = i;
        switch (i) {
            case 5:
                PhoneMetadataLoader metadataLoader = PhoneMetadataDefaults.LOADER;
                ConcurrentHashMap concurrentHashMap = new ConcurrentHashMap();
                tertiary = concurrentHashMap;
                ConcurrentHashMap concurrentHashMap2 = new ConcurrentHashMap();
                secondary = concurrentHashMap2;
                primary = "/com/google/i18n/phonenumbers/data/PhoneNumberMetadataProto";
                extra = metadataLoader;
                return;
            default:
                this.primary = TlsSocketFactory.create();
                this.secondary = new HashMap();
                return;
        }
    }

    /**
     * Receives the PayPal request response. On success it sends a browser-switch analytics event,
     * launches the switch and reports null to the flow callback, or reports the error if JSON
     * handling or the browser switch fails.
     */
    public void onPayPalResult(PayPalResponse payPalResponse, Exception exc) {
        FlowCallback flowCallback = (FlowCallback) this.tertiary;
        if (payPalResponse != null) {
            PayPalRequest payPalRequest = (PayPalRequest) this.primary;
            // Vault requests use the billing-agreement prefix and all others the single-payment
            // prefix, so a vault request sends paypal.billing-agreement.browser-switch.started.
            String eventPrefix = payPalRequest instanceof PayPalVaultRequest ? "paypal.billing-agreement" : "paypal.single-payment";
            PayPalFlowClient payPalFlowClient = (PayPalFlowClient) this.secondary;
            payPalFlowClient.contextId = payPalResponse.contextId;
            payPalFlowClient.client.sendAnalyticsEvent(eventPrefix.concat(".browser-switch.started"), payPalFlowClient.analyticsParams());
            try {
                PayPalFlowClient.launchBrowserSwitch(payPalFlowClient, (FragmentActivity) this.extra, payPalResponse, payPalRequest.l);
                flowCallback.onFinished(null);
            } catch (JSONException | BrowserSwitchException e) {
                flowCallback.onFinished(e);
            }
        } else {
            // Without a response, exc is forwarded unchanged.
            flowCallback.onFinished(exc);
        }
    }

    // Reports the collected result once the last pending source has terminated.
    public void completeIfLast() {
        // Each terminating source decrements the shared counter, and only the call that reaches
        // zero reports, so downstream gets at most one onComplete or onError. With three sources,
        // the third termination reports.
        if (((AtomicInteger) this.secondary).decrementAndGet() == 0) {
            Throwable terminate = ((ErrorAccumulator) this.tertiary).terminate();
            Scope2 scope2 = (Scope2) this.primary;
            if (terminate == null) {
                scope2.onComplete();
            } else {
                scope2.onError(terminate);
            }
        }
    }

    /**
     * Sends body as one fixed-length HTTPS POST to the URI from setUri with the header map, stores
     * the response bytes for getResponseBody and returns the status code. Any exception is logged
     * and HTTP_STATUS_FAILED is returned instead.
     */
    @Override
    public int post(byte[] body) {
        HttpsURLConnection connection = null;
        OutputStream outputStream = null;
        BufferedInputStream inputStream = null;
        try {
            // A null URI throws here and ends in the catch block, so setUri must be called first.
            connection = (HttpsURLConnection) new URL(((Uri) this.tertiary).toString()).openConnection();
            connection.setReadTimeout(NetworkSetting.HTTP_READ_TIMEOUT.getValue());
            connection.setConnectTimeout(NetworkSetting.HTTP_CONNECT_TIMEOUT.getValue());
            connection.setRequestMethod(HttpMethod.POST.toString());
            connection.setSSLSocketFactory((TlsSocketFactory) this.primary);
            connection.setDoOutput(true);
            // Fixed-length mode sends body.length as Content-Length and streams the body without
            // buffering it in the connection.
            connection.setFixedLengthStreamingMode(body.length);
            // Header keys and values go through toString, and setRequestProperty replaces any
            // earlier value for the same key.
            for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.secondary).entrySet()) {
                connection.setRequestProperty(entry.getKey().toString(), entry.getValue().toString());
            }
            outputStream = connection.getOutputStream();
            outputStream.write(body);
            outputStream.flush();
            int responseCode = connection.getResponseCode();
            connection.getHeaderField("correlation-id");
            // Only status 200 has its body read. Every other status, including other 2xx codes,
            // stores an empty array, so callers should check the returned code before reading
            // getResponseBody.
            if (responseCode == 200) {
                inputStream = new BufferedInputStream(connection.getInputStream());
                byte[] readBuffer = new byte[NetworkSetting.READ_BYTE.getValue()];
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // Copies the stream in READ_BYTE-sized chunks until read returns -1.
                while (true) {
                    int read = inputStream.read(readBuffer);
                    if (read == -1) {
                        break;
                    }
                    byteArrayOutputStream.write(readBuffer, 0, read);
                }
                this.extra = byteArrayOutputStream.toByteArray();
            } else {
                this.extra = new byte[0];
            }
            return responseCode;
        } catch (Exception e) {
            SdkLogger.logError(ClientSdkCallbackHandler.class, e);
            return ResponseStatus.HTTP_STATUS_FAILED.getValue();
        } finally {
            StreamUtils.closeQuietly(ClientSdkCallbackHandler.class, inputStream);
            StreamUtils.closeQuietly(ClientSdkCallbackHandler.class, outputStream);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    public void setHeaders(HashMap hashMap) {
        // Replaces the header map wholesale; later posts send only these entries.
        this.secondary = hashMap;
    }

    @Override
    public void setUri(Uri uri) {
        // post builds its URL from this Uri on each call, so changing it redirects later posts.
        this.tertiary = uri;
    }

    /**
     * Synchronized together with decryptSegment because both use the shared key, nonce prefix and
     * cipher. It must run once on the segment header before any decryptSegment call.
     */
    @Override
    public synchronized void init(ByteBuffer byteBuffer, byte[] associatedData) throws GeneralSecurityException {
        // The reads below consume 1 + keySize + 7 bytes (24 for a 16-byte key). The buffer must
        // hold exactly the header length, and its first byte must repeat that length, or the data
        // is rejected.
        if (byteBuffer.remaining() != ((GcmHkdfStreamingParams) this.secondary).getHeaderLength()) {
            throw new InvalidAlgorithmParameterException("Invalid header length");
        } else if (byteBuffer.get() == ((GcmHkdfStreamingParams) this.secondary).getHeaderLength()) {
            // Seven-byte nonce prefix that decryptSegment combines with each segment number.
            this.extra = new byte[7];
            byte[] salt = new byte[((GcmHkdfStreamingParams) this.secondary).keySize];
            byteBuffer.get(salt);
            byteBuffer.get((byte[]) this.extra);
            // Derives a keySize-byte AES key with HKDF from the configured key material, this
            // header's salt and associatedData.
            this.primary = new SecretKeySpec(Hkdf.compute(((GcmHkdfStreamingParams) this.secondary).hkdfAlgorithm, ((GcmHkdfStreamingParams) this.secondary).inputKeyMaterial, salt, associatedData, ((GcmHkdfStreamingParams) this.secondary).keySize), "AES");
            // The cipher is only created here; decryptSegment initialises it again for every
            // segment.
            this.tertiary = (Cipher) EngineFactory.CIPHER.engine.getInstance("AES/GCM/NoPadding");
        } else {
            throw new GeneralSecurityException("Invalid ciphertext");
        }
    }

    /**
     * Null until a post completes without throwing. After that it is the last body on status 200,
     * or an empty array.
     */
    @Override
    public byte[] getResponseBody() {
        return (byte[]) this.extra;
    }

    @Override
    public void onAuthorizationResult(Authorization authorization, BraintreeException braintreeException) {
        switch (this.kind) {
            // Kind 3: with an authorization, fetches the configuration and continues in a holder
            // that carries this handler and the authorization. A null authorization reports
            // braintreeException to the flow callback.
            case 3:
                if (authorization != null) {
                    ApiClient apiClient = ((ClientHolder) this.secondary).apiClient;
                    MultiTypeHolder multiTypeHolder = new MultiTypeHolder(25, this, authorization);
                    apiClient.getConfiguration(new PendingConfigurationCall(apiClient, multiTypeHolder));
                    return;
                }
                ((FlowCallback) this.primary).onFinished(braintreeException);
                return;
            // Kind 8 deletes a payment method nonce through a GraphQL mutation, which needs a
            // client token. Any other authorization, including null, reports an error.
            case 8:
                PaymentMethodApi paymentMethodApi = (PaymentMethodApi) this.secondary;
                PaymentMethodNonce paymentMethodNonce = (PaymentMethodNonce) this.tertiary;
                if (authorization instanceof ClientToken) {
                    JSONObject jSONObject = new JSONObject();
                    JSONObject jSONObject2 = new JSONObject();
                    JSONObject jSONObject3 = new JSONObject();
                    try {
                        MetadataBuilder metadataBuilder = new MetadataBuilder();
                        JSONObject metadata = metadataBuilder.json;
                        metadataBuilder.integration(paymentMethodApi.apiClient.integrationType);
                        // A failure to add the source entry is swallowed, so the rest of the
                        // metadata is still sent.
                        try {
                            metadata.put("source", "client");
                        } catch (JSONException unused) {
                        }
                        metadataBuilder.sessionId(paymentMethodApi.apiClient.sessionId);
                        jSONObject.put("clientSdkMetadata", metadata);
                        // The mutation text is read from a raw resource; a missing resource or an
                        // I/O error reports an unreadable-query error.
                        jSONObject.put("query", RawResourceReader.read((Context) this.extra, RawIds.delete_payment_method_mutation));
                        jSONObject3.put("singleUseTokenId", paymentMethodNonce.a);
                        jSONObject2.put("input", jSONObject3);
                        jSONObject.put("variables", jSONObject2);
                        jSONObject.put("operationName", "DeletePaymentMethodFromSingleUseToken");
                    } catch (Resources.NotFoundException | IOException | JSONException unused2) {
                        ((FlowCallback) this.primary).onResult(null, new BraintreeException("Unable to read GraphQL query"));
                    }
                    ApiClient apiClient2 = paymentMethodApi.apiClient;
                    // The GraphQL response goes to a dispatcher that holds the flow callback and
                    // the nonce being deleted.
                    CallbackDispatcher callbackDispatcher = new CallbackDispatcher(this, 15, (FlowCallback) this.primary, paymentMethodNonce);
                    apiClient2.getConfiguration(new GraphQlPostCall(apiClient2, callbackDispatcher, jSONObject));
                    return;
                }
                ((FlowCallback) this.primary).onResult(null, new BraintreeException("A client token with a customer id must be used to delete a payment method nonce."));
                return;
            // The default kind handles a Venmo result intent. A resource id means the nonce is
            // resolved through the payment context, and the boolean passed along records whether a
            // client token was used.
            default:
                if (authorization != null) {
                    boolean z = authorization instanceof ClientToken;
                    String stringExtra = ((Intent) this.primary).getStringExtra("com.braintreepayments.api.EXTRA_RESOURCE_ID");
                    if (stringExtra != null) {
                        ((VenmoNonceHandler) this.secondary).api.fetchPaymentContext(stringExtra, new PaymentContextCallback(this, 5, z));
                        return;
                    }
                    String stringExtra2 = ((Intent) this.primary).getStringExtra("com.braintreepayments.api.EXTRA_PAYMENT_METHOD_NONCE");
                    VenmoNonceHandler venmoNonceHandler = (VenmoNonceHandler) this.secondary;
                    DropInActivity dropInActivity = (DropInActivity) this.extra;
                    boolean z2 = VenmoAppChecker.isInstalled(dropInActivity);
                    venmoNonceHandler.appInstalled = z2;
                    // Only a client token together with an installed Venmo app sends the nonce
                    // through processNonce. Otherwise a VenmoAccountNonce is built directly from
                    // the intent's nonce and user name.
                    if (!z2 || !z) {
                        ((VenmoResultCallback) this.tertiary).onResult(new VenmoAccountNonce(stringExtra2, ((Intent) this.primary).getStringExtra("com.braintreepayments.api.EXTRA_USER_NAME")), null);
                        return;
                    } else {
                        VenmoNonceHandler.processNonce(venmoNonceHandler, stringExtra2, (VenmoResultCallback) this.tertiary);
                        return;
                    }
                } else if (braintreeException != null) {
                    ((VenmoResultCallback) this.tertiary).onResult(null, braintreeException);
                    return;
                } else {
                    // With neither an authorization nor an exception, no callback is made.
                    return;
                }
        }
    }

    /**
     * Needs init first. Builds GCM parameters from the nonce prefix, segment number and
     * last-segment flag, then puts the shared cipher into decrypt mode (2 is Cipher.DECRYPT_MODE).
     * A single doFinal decrypts byteBuffer into byteBuffer2 and throws if the authentication tag
     * does not verify.
     */
    @Override
    public synchronized void decryptSegment(ByteBuffer byteBuffer, int segmentNumber, boolean isLastSegment, ByteBuffer byteBuffer2) throws GeneralSecurityException {
        GCMParameterSpec spec = GcmHkdfStreamingParams.segmentParams((byte[]) this.extra, segmentNumber, isLastSegment);
        ((Cipher) this.tertiary).init(2, (SecretKeySpec) this.primary, spec);
        ((Cipher) this.tertiary).doFinal(byteBuffer, byteBuffer2);
    }

    @Override
    public void onConfigurationResult(Configuration configuration, Exception exc) {
        switch (this.kind) {
            // Kind 6 starts a PayPal checkout once the configuration arrives.
            case 6:
                PayPalFlowClient payPalFlowClient = (PayPalFlowClient) this.secondary;
                FragmentActivity fragmentActivity = (FragmentActivity) this.extra;
                FlowCallback flowCallback = (FlowCallback) this.primary;
                // A configuration error is reported before anything else is checked.
                if (exc != null) {
                    flowCallback.onFinished(exc);
                    return;
                }
                // A null configuration is treated the same as PayPal being disabled.
                if (configuration != null && configuration.payPalEnabled) {
                    try {
                        // The browser-switch setup is verified before any request is made.
                        PayPalFlowClient.assertCanPerformBrowserSwitch(payPalFlowClient, fragmentActivity);
                    } catch (BrowserSwitchException e) {
                        // The invalid-manifest analytics event is sent before the error, whose
                        // text ends with the underlying exception's message.
                        payPalFlowClient.client.sendAnalyticsEvent("paypal.invalid-manifest", payPalFlowClient.analyticsParams());
                        flowCallback.onFinished(new BraintreeException("AndroidManifest.xml is incorrectly configured or another app defines the same browser switch url as this app. See https://developer.paypal.com/braintree/docs/guides/client-sdk/setup/android/v4#browser-switch-setup for the correct configuration: " + e.getMessage()));
                        return;
                    }
                    PayPalCheckoutRequest payPalCheckoutRequest = (PayPalCheckoutRequest) this.tertiary;
                    PrecomputedPoint precomputedPoint = payPalFlowClient.internalClient;
                    // The six-argument constructor puts the flow client, request, activity and
                    // callback into the slots that onPayPalResult reads, with kind 7.
                    ClientSdkCallbackHandler clientSdkCallbackHandler = new ClientSdkCallbackHandler(payPalFlowClient, payPalCheckoutRequest, fragmentActivity, flowCallback, 7, false);
                    MultiPurposeCallback multiPurposeCallback = new MultiPurposeCallback(precomputedPoint, clientSdkCallbackHandler, payPalCheckoutRequest, fragmentActivity, 8);
                    ((ApiClient) precomputedPoint.apiClient).getConfiguration(multiPurposeCallback);
                    return;
                }
                flowCallback.onFinished(new BraintreeException("PayPal is not enabled. See https://developer.paypal.com/braintree/docs/guides/paypal/overview/android/v4 for more information."));
                return;
            default:
                // The default kind starts 3D Secure. The checks below run in order and only the
                // first failing one reports: no configuration (exc), 3DS disabled, version "1"
                // requested, or no Cardinal JWT.
                ThreeDSecureRequest threeDSecureRequest = (ThreeDSecureRequest) this.extra;
                if (configuration == null) {
                    ((ActionSource) this.primary).onResult(null, exc);
                } else if (!configuration.threeDSecureEnabled) {
                    ((ActionSource) this.primary).onResult(null, new BraintreeException("Three D Secure is not enabled for this account. Please contact Braintree Support for assistance."));
                } else if ("1".equals(threeDSecureRequest.h)) {
                    ((ActionSource) this.primary).onResult(null, new BraintreeException("3D Secure v1 is deprecated and no longer supported. See https://developer.paypal.com/braintree/docs/guides/3d-secure/client-side/android/v4 for more information."));
                } else if (configuration.cardinalJwt == null) {
                    ((ActionSource) this.primary).onResult(null, new BraintreeException("Merchant is not configured for 3DS 2.0. Please contact Braintree Support for assistance."));
                } else {
                    ThreeDSecureFlow threeDSecureFlow = (ThreeDSecureFlow) this.secondary;
                    threeDSecureFlow.analytics.sendEvent("three-d-secure.initialized");
                    // Cardinal initialisation reports back through a FutureHolder wrapping this
                    // handler. An init exception sends the failure event and goes to the same
                    // result callback.
                    FutureHolder futureHolder = new FutureHolder(this, 25);
                    try {
                        threeDSecureFlow.cardinal.initialize((FragmentActivity) this.tertiary, configuration, threeDSecureRequest, futureHolder);
                    } catch (BraintreeException e2) {
                        threeDSecureFlow.analytics.sendEvent("three-d-secure.cardinal-sdk.init.failed");
                        ((ActionSource) this.primary).onResult(null, e2);
                    }
                }
                return;
        }
    }

    @Override
    public void onComplete() {
        // A normal termination only counts down.
        completeIfLast();
    }

    @Override
    public void onError(Throwable th) {
        // An accepted error counts down like a completion. A refused one goes to the global
        // handler and does not count down.
        if (((ErrorAccumulator) this.tertiary).addThrowable(th)) {
            completeIfLast();
        } else {
            GlobalErrorHandler.onError(th);
        }
    }

    /**
     * Each source's subscription joins the shared composite, so disposing the composite cancels
     * them all.
     */
    @Override
    public void onSubscribe(Disposable disposable) {
        ((CompositeDisposable) this.extra).add(disposable);
    }

    /**
     * Arguments fill the slots out of field order: obj to primary, obj2 to extra, obj3 to tertiary
     * and obj4 to secondary.
     */
    public ClientSdkCallbackHandler(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.primary = obj;
        this.extra = obj2;
        this.tertiary = obj3;
        this.secondary = obj4;
    }

    /**
     * The mapping differs from the five-argument form: obj to secondary, obj2 to primary, obj3 to
     * extra and obj4 to tertiary.
     */
    public ClientSdkCallbackHandler(Object obj, Object obj2, Object obj3, Object obj4, int i, boolean z) {
        this.kind = i;
        this.secondary = obj;
        this.primary = obj2;
        this.extra = obj3;
        this.tertiary = obj4;
    }

    /**
     * Decrypter role (kind 1): only the parameters are stored. The key, nonce prefix and cipher
     * stay null until init.
     */
    public ClientSdkCallbackHandler(GcmHkdfStreamingParams params) {
        this.kind = 1;
        this.secondary = params;
    }

    /**
     * Kind 10 stores a concurrent map in primary and a read-only view of that same map in extra,
     * so the view reflects later writes. tertiary is a fresh Object and secondary is the parent.
     */
    public ClientSdkCallbackHandler(RegistryParent registryParent) {
        this.kind = 10;
        ConcurrentHashMap concurrentHashMap = new ConcurrentHashMap();
        this.primary = concurrentHashMap;
        this.extra = Collections.unmodifiableMap(concurrentHashMap);
        this.tertiary = new Object();
        this.secondary = registryParent;
    }
}
