package unnamed;

import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.firebase.abt.component.AbtRegistrar;
import com.urbanairship.json.JsonException;
import com.urbanairship.json.JsonValue;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import nz.co.garlerex.android.movie.abc.appservice.BookingServiceImpl;
import nz.co.garlerex.android.movie.abc.db.booking.BookingMigrator;
import nz.co.garlerex.android.movie.abc.feature.payments.braintree.BraintreeKountServiceImpl;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.BookingConfirmationButtonBarViewModel;
import nz.co.garlerex.android.movie.abc.utils.Optional;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * One class serves many single-method interfaces. The constructor's kind picks the branch in the
 * methods that switch on it; the other methods ignore kind.
 */
public final class MultiplexedHandler implements
        ComponentFactoryApi,
        StateListener,
        Handler2,
        ValueProvider,
        PrimitiveFactory,
        Function,
        Consumer,
        Supplier2 {

    /**
     * Fixed at construction. Any switch below sends a value it does not list to its default
     * branch, so an unknown kind never fails and quietly takes the default behaviour.
     */
    public final int kind;

    public MultiplexedHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public Object constructPrimitive(Key key) throws GeneralSecurityException {
        // Ignores kind; a key that is not a ProtoKey fails with ClassCastException.
        return new KeyPrimitive((ProtoKey) key);
    }

    @Override
    public void accept(Object o) {
        // Kind 27 expects a LoyaltyMember and every other kind expects a Throwable, so pairing the
        // wrong kind with an argument gives ClassCastException.
        switch (kind) {
            case 27:
                BookingServiceImpl.ignorePersistResult((LoyaltyMember) o);
                return;
            default:
                BookingServiceImpl.ignorePersistError((Throwable) o);
        }
    }

    @Override
    public Object apply(Object o) {
        int kind = this.kind;
        // The cast comes before the switch, so every kind needs a Throwable here. Kind 25 maps the
        // error through returnFalseOnError; all others go to the migration error handler.
        Throwable error = (Throwable) o;
        switch (kind) {
            case 25:
                return BookingConfirmationButtonBarViewModel.returnFalseOnError(error);
            default:
                return BookingMigrator.handleMigrationError(error);
        }
    }

    @Override
    public Object parseResponse(int status, LinkedHashMap headers, String body) throws JsonException {
        // Returns null when the status is not successful, when the body is null, or when
        // JsonValue.u gives null.
        boolean enabled = HttpStatusUtils.isSuccessful(status);
        ResponseTypes.ParsedOption option = null;
        if (enabled) {
            if (body != null) {
                JsonValue value = JsonValue.u(body);
                if (value != null) {
                    ((ResponseTypes.ParsedOption) null).ref.getClass();
                    option = ((ResponseTypes.ParsedOption.Builder) null).fromJson(value);
                }
            }
        }
        return option;
    }

    /**
     * Kind 4 reads AES-CMAC keys, 5 AES-EAX, 6 AES-GCM, and any other kind AES-GCM-SIV. Each
     * branch checks the type URL first, parses the proto with an empty extension registry, accepts
     * only version 0 and wraps the raw key bytes with SecretKeyAccess.
     */
    @Override
    public Key parseKey(SerializedKey serializedKey) throws GeneralSecurityException {
        switch (kind) {
            case 4:
                /* C-Mac */ {
                    SecretKeyAccess secretAccess = SecretKeyAccess.INSTANCE;
                    // A wrong type URL throws IllegalArgumentException from outside the try, not
                    // GeneralSecurityException, so callers that catch only the latter will see it
                    // propagate.
                    if (serializedKey.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
                        try {
                            ByteString serialized = serializedKey.value;
                            AesCmacKeyProto key = AesCmacKeyProto.parseFrom(ExtensionRegistries.getEmptyRegistry(), serialized);
                            if (key.getVersion() != 0) {
                                throw new GeneralSecurityException("Only version 0 keys are accepted");
                            }
                            // Parameter builder: the key size comes from the length of the raw key
                            // bytes, the tag size from the proto params and the variant from the
                            // serialized output prefix type.
                            PrecomputedPoint builder = new PrecomputedPoint(1);
                            builder.parameters = null;
                            builder.value = null;
                            builder.variant = Variant.NO_PREFIX;
                            builder.setKeySize(key.getKeyValue().size());
                            int tagSize = key.getParams().getTagSize();
                            // Tag size must lie in 10..16 inclusive; for example 16 is accepted,
                            // while 9 or 17 reach the throw below.
                            if (tagSize >= 10 && 16 >= tagSize) {
                                builder.value = tagSize;
                                builder.variant = OutputPrefixTypes.fromProto(serializedKey.outputPrefixType);
                                AesCmacParameters params = builder.buildParameters();
                                MultiTypeHolder2 keyBuilder = new MultiTypeHolder2(1);
                                keyBuilder.typefaceCache = null;
                                keyBuilder.context = null;
                                keyBuilder.fontTypefaces = params;
                                // The key keeps the params built above, the wrapped secret bytes
                                // and the id requirement from the serialized key.
                                keyBuilder.typefaceCache = SecretKeyBytes.wrapSecretKey(key.getKeyValue().toByteArray(), secretAccess);
                                keyBuilder.context = serializedKey.idRequirement;
                                return keyBuilder.buildKey();
                            }
                            throw new GeneralSecurityException(AppendHelper.concat(tagSize, "Invalid tag size for AesCmacParameters: "));
                        } catch (InvalidProtocolBufferException | IllegalArgumentException e) {
                            throw new GeneralSecurityException("Parsing AesCmacKey failed");
                        }
                    } else {
                        throw new IllegalArgumentException("Wrong type URL in call to AesCmacParameters.parseParameters");
                    }
                }
            case 5: {
                SecretKeyAccess secretAccess = SecretKeyAccess.INSTANCE;
                if (serializedKey.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
                    try {
                        ByteString serialized = serializedKey.value;
                        AesEaxKeyProto key = AesEaxKeyProto.parseFrom(ExtensionRegistries.getEmptyRegistry(), serialized);
                        if (key.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        int size = key.getKeyValue().size();
                        // Only 16-, 24- or 32-byte AES keys are allowed; a 20-byte key throws
                        // InvalidAlgorithmParameterException. That class extends
                        // GeneralSecurityException, so the proto catch below does not take it.
                        if (size != 16 && size != 24 && size != 32) {
                            throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", Integer.valueOf(size)));
                        }
                        int ivSize = key.getParams().getIvSize();
                        // The IV must be 12 or 16 bytes; any other value is rejected before
                        // parameters are built.
                        if (ivSize != 12 && ivSize != 16) {
                            throw new GeneralSecurityException(String.format("Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes", Integer.valueOf(ivSize)));
                        }
                        AesEaxVariant variant = VariantHelper.fromOutputPrefixType(serializedKey.outputPrefixType);
                        // The tag size is fixed at 16 bytes and is not read from the proto.
                        AesEaxParameters params = new AesEaxParameters(size, ivSize, 16, variant);
                        MultiTypeHolder2 keyBuilder = new MultiTypeHolder2(2);
                        keyBuilder.typefaceCache = null;
                        keyBuilder.context = null;
                        keyBuilder.fontTypefaces = params;
                        keyBuilder.typefaceCache = SecretKeyBytes.wrapSecretKey(key.getKeyValue().toByteArray(), secretAccess);
                        keyBuilder.context = serializedKey.idRequirement;
                        return keyBuilder.buildAesEaxKey();
                    } catch (InvalidProtocolBufferException e) {
                        throw new GeneralSecurityException("Parsing AesEaxcKey failed");
                    }
                } else {
                    throw new IllegalArgumentException("Wrong type URL in call to AesEaxParameters.parseParameters");
                }
            }
            case 6: {
                SecretKeyAccess secretAccess = SecretKeyAccess.INSTANCE;
                if (serializedKey.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
                    try {
                        ByteString serialized = serializedKey.value;
                        AesGcmKeyProto gcmKey = AesGcmKeyProto.parseFrom(ExtensionRegistries.getEmptyRegistry(), serialized);
                        if (gcmKey.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        int size = gcmKey.getKeyValue().size();
                        if (size != 16 && size != 24 && size != 32) {
                            throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", Integer.valueOf(size)));
                        }
                        OutputPrefixType2 variant = VariantHelper2.fromOutputPrefixType(serializedKey.outputPrefixType);
                        // Only the key size comes from the proto; the IV is fixed at 12 bytes and
                        // the tag at 16.
                        AesGcmParameters gcmParams = new AesGcmParameters(size, 12, 16, variant);
                        // In this branch the builder's value field takes the secret bytes and its
                        // variant field takes the id requirement, not the meanings those fields
                        // have in the CMAC branch.
                        PrecomputedPoint builder = new PrecomputedPoint(2);
                        builder.value = null;
                        builder.variant = null;
                        builder.parameters = gcmParams;
                        builder.value = SecretKeyBytes.wrapSecretKey(gcmKey.getKeyValue().toByteArray(), secretAccess);
                        builder.variant = serializedKey.idRequirement;
                        return builder.buildKey();
                    } catch (InvalidProtocolBufferException e) {
                        throw new GeneralSecurityException("Parsing AesGcmKey failed");
                    }
                } else {
                    throw new IllegalArgumentException("Wrong type URL in call to AesGcmParameters.parseParameters");
                }
            }
            // Reached by every kind other than 4, 5 and 6.
            default: {
                SecretKeyAccess secretAccess = SecretKeyAccess.INSTANCE;
                if (serializedKey.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesGcmSivKey")) {
                    try {
                        ByteString serialized = serializedKey.value;
                        AesGcmSivKeyProto sivKey = AesGcmSivKeyProto.parseFrom(ExtensionRegistries.getEmptyRegistry(), serialized);
                        if (sivKey.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        int size = sivKey.getKeyValue().size();
                        // GCM-SIV accepts 16- or 32-byte keys only; 24 bytes is rejected here even
                        // though the GCM and EAX branches allow it.
                        if (size != 16 && size != 32) {
                            throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported", Integer.valueOf(size)));
                        }
                        Variant variant = VariantHelper3.fromOutputPrefixType(serializedKey.outputPrefixType);
                        AesGcmSivParameters sivParams = new AesGcmSivParameters(size, variant);
                        MultiTypeHolder2 keyBuilder = new MultiTypeHolder2(3);
                        keyBuilder.typefaceCache = null;
                        keyBuilder.context = null;
                        keyBuilder.fontTypefaces = sivParams;
                        keyBuilder.typefaceCache = SecretKeyBytes.wrapSecretKey(sivKey.getKeyValue().toByteArray(), secretAccess);
                        keyBuilder.context = serializedKey.idRequirement;
                        return keyBuilder.buildAesGcmSivKey();
                    } catch (InvalidProtocolBufferException e) {
                        throw new GeneralSecurityException("Parsing AesGcmSivKey failed");
                    }
                } else {
                    throw new IllegalArgumentException("Wrong type URL in call to AesGcmSivParameters.parseParameters");
                }
            }
        }
    }

    /**
     * Ignores kind and delegates to AbtRegistrar.
     */
    @Override
    public Object create(DependencyContainer container) {
        return AbtRegistrar.a(container);
    }

    /**
     * Each kind drives one feature when its state changes. Most branches act only when enabled is
     * true. Each guarded branch is skipped while CrashGuard marks its class as crashing, and any
     * Throwable goes to CrashGuard.handleThrowable instead of reaching the caller.
     */
    @Override
    public void onStateChanged(boolean enabled) {
        switch (kind) {
            case 1:
                // Kind 1 is the only branch that mirrors the flag in both directions.
                if (enabled) {
                    AutoInitManager holder = AutoInitManager.INSTANCE;
                    if (!CrashGuard.isObjectCrashing(AutoInitManager.class)) {
                        try {
                            AutoInitManager.enabled.set(true);
                        } catch (Throwable e) {
                            CrashGuard.handleThrowable(e, AutoInitManager.class);
                        }
                    }
                } else {
                    AutoInitManager holder = AutoInitManager.INSTANCE;
                    if (!CrashGuard.isObjectCrashing(AutoInitManager.class)) {
                        try {
                            AutoInitManager.enabled.set(false);
                        } catch (Throwable e) {
                            CrashGuard.handleThrowable(e, AutoInitManager.class);
                        }
                    }
                }
                return;
            case 9:
                if (enabled) {
                    if (!CrashGuard.isObjectCrashing(AppEventsFlusher.class)) {
                        try {
                            try {
                                // A failure to submit the task is swallowed by the inner catch;
                                // CrashGuard only sees throwables raised outside it.
                                FacebookSdk.getExecutor().execute(new RunnableTask(14));
                            } catch (Exception e) {
                                FacebookSdk ignored = FacebookSdk.INSTANCE;
                            }
                        } catch (Throwable e) {
                            CrashGuard.handleThrowable(e, AppEventsFlusher.class);
                        }
                    }
                }
                return;
            case 10:
                if (enabled) {
                    EventSetManager holder = EventSetManager.INSTANCE;
                    if (!CrashGuard.isObjectCrashing(EventSetManager.class)) {
                        try {
                            // Loads only while the feature is still off; once enabled is true,
                            // later calls do nothing.
                            if (!EventSetManager.enabled) {
                                EventSetManager holder2 = EventSetManager.INSTANCE;
                                if (!CrashGuard.isObjectCrashing(holder2)) {
                                    try {
                                        AppSettings settings = AppSettingsStore.queryAppSettings(FacebookSdk.getApplicationId(), false);
                                        if (settings != null) {
                                            JSONArray eventBindings = settings.eventBindings;
                                            boolean disabled = CrashGuard.isObjectCrashing(holder2);
                                            HashSet set = null;
                                            if (!disabled) {
                                                try {
                                                    HashSet parsedSet;
                                                    // A null parse result and a parse exception both
                                                    // yield an empty set, so malformed bindings leave
                                                    // the feature off instead of throwing.
                                                    try {
                                                        parsedSet = SdkUtils.parseStringSet(eventBindings);
                                                        if (parsedSet == null) {
                                                            parsedSet = new HashSet();
                                                        }
                                                    } catch (Exception e) {
                                                        parsedSet = new HashSet();
                                                    }
                                                    set = parsedSet;
                                                } catch (Throwable e) {
                                                    CrashGuard.handleThrowable(e, holder2);
                                                }
                                            }
                                            EventSetManager.suggestedEvents = set;
                                        }
                                    } catch (Throwable e) {
                                        CrashGuard.handleThrowable(e, holder2);
                                    }
                                }
                                // Uses whatever suggestedEvents holds, including a value from an
                                // earlier call when settings were null; the flag is true only if
                                // that set is non-empty.
                                EventSetManager.enabled = !EventSetManager.suggestedEvents.isEmpty();
                            }
                        } catch (Throwable e) {
                            CrashGuard.handleThrowable(e, EventSetManager.class);
                        }
                    }
                }
                return;
            case 11:
                if (enabled) {
                    ModelInference instance = ModelInference.INSTANCE;
                    if (!CrashGuard.isObjectCrashing(ModelInference.class)) {
                        try {
                            // When FeatureGate is off, this shuts down instead of enabling.
                            // Otherwise the flag is set before enable() runs.
                            if (!FeatureGate.isEnabled()) {
                                ShutdownHelper.shutdown();
                            } else {
                                ModelInference.enabled.set(true);
                                ModelInference.enable();
                            }
                        } catch (Throwable e) {
                            CrashGuard.handleThrowable(e, ModelInference.class);
                        }
                    }
                }
                return;
            case 12:
                if (enabled) {
                    ParamRulesManager holder = ParamRulesManager.INSTANCE;
                    if (!CrashGuard.isObjectCrashing(ParamRulesManager.class)) {
                        try {
                            if (!ParamRulesManager.enabled) {
                                ParamRulesManager holder2 = ParamRulesManager.INSTANCE;
                                if (!CrashGuard.isObjectCrashing(holder2)) {
                                    try {
                                        AppSettings settings = AppSettingsStore.queryAppSettings(FacebookSdk.getApplicationId(), false);
                                        if (settings != null) {
                                            holder2.loadRules(settings.advancedSettings);
                                        }
                                    } catch (Throwable e) {
                                        CrashGuard.handleThrowable(e, holder2);
                                    }
                                }
                                // Turns on if either the blocked or the sensitive rule set has
                                // entries.
                                ParamRulesManager.enabled = !ParamRulesManager.blockedRules.isEmpty() || !ParamRulesManager.sensitiveRules.isEmpty();
                            }
                        } catch (Throwable e) {
                            CrashGuard.handleThrowable(e, ParamRulesManager.class);
                        }
                    }
                }
                return;
            case 13:
                if (enabled) {
                    AppEventParamFilter holder = AppEventParamFilter.instance;
                    if (!CrashGuard.isObjectCrashing(AppEventParamFilter.class)) {
                        try {
                            AppEventParamFilter.enabled = true;
                            AppEventParamFilter.instance.loadAllowedParams();
                        } catch (Throwable e) {
                            CrashGuard.handleThrowable(e, AppEventParamFilter.class);
                        }
                    }
                }
                return;
            case 14:
                if (enabled) {
                    if (!CrashGuard.isObjectCrashing(AutoLoggingConfig.class)) {
                        try {
                            AutoLoggingConfig holder = AutoLoggingConfig.INSTANCE;
                            if (!CrashGuard.isObjectCrashing(holder)) {
                                try {
                                    AppSettings settings = AppSettingsStore.queryAppSettings(FacebookSdk.getApplicationId(), false);
                                    if (settings != null) {
                                        // Null settings leave the earlier ciMode value in place,
                                        // so the check below may see a value loaded on a previous
                                        // call.
                                        AutoLoggingConfig.settings = settings.ciMode;
                                    }
                                } catch (Throwable e) {
                                    CrashGuard.handleThrowable(e, holder);
                                }
                            }
                            if (AutoLoggingConfig.settings != null) {
                                AutoLoggingConfig.enabled = true;
                            }
                        } catch (Throwable e) {
                            CrashGuard.handleThrowable(e, AutoLoggingConfig.class);
                        }
                    }
                }
                return;
            case 15:
                if (enabled) {
                    RestrictiveEventMapper holder = RestrictiveEventMapper.INSTANCE;
                    if (!CrashGuard.isObjectCrashing(RestrictiveEventMapper.class)) {
                        try {
                            RestrictiveEventMapper holder2 = RestrictiveEventMapper.INSTANCE;
                            if (!CrashGuard.isObjectCrashing(holder2)) {
                                try {
                                    AppSettings settings = AppSettingsStore.queryAppSettings(FacebookSdk.getApplicationId(), false);
                                    if (settings != null) {
                                        HashSet set = SdkUtils.parseStringSet(settings.restrictedEvents);
                                        // A null parse keeps the previous restricted set rather
                                        // than clearing it.
                                        if (set != null) {
                                            RestrictiveEventMapper.restrictedEvents = set;
                                        }
                                    }
                                } catch (Throwable e) {
                                    CrashGuard.handleThrowable(e, holder2);
                                }
                            }
                            HashSet events = RestrictiveEventMapper.restrictedEvents;
                            if (events != null) {
                                // The flag is only ever set to true here; a null or empty set
                                // leaves it as it was.
                                if (!events.isEmpty()) {
                                    RestrictiveEventMapper.enabled = true;
                                }
                            }
                        } catch (Throwable e) {
                            CrashGuard.handleThrowable(e, RestrictiveEventMapper.class);
                        }
                    }
                }
                return;
            case 16:
                if (enabled) {
                    PrivacyFlags holder = PrivacyFlags.INSTANCE;
                    if (!CrashGuard.isObjectCrashing(PrivacyFlags.class)) {
                        try {
                            PrivacyFlags.INSTANCE.load();
                            if (!PrivacyFlags.pending.isEmpty()) {
                                PrivacyFlags.enabled = true;
                            }
                        } catch (Throwable e) {
                            CrashGuard.handleThrowable(e, PrivacyFlags.class);
                        }
                    }
                }
                return;
            case 17:
                if (enabled) {
                    EventNameFilter holder = EventNameFilter.INSTANCE;
                    if (!CrashGuard.isObjectCrashing(EventNameFilter.class)) {
                        try {
                            EventNameFilter.INSTANCE.load();
                            // Unlike most branches, this one clears its flag, and only when both
                            // eventNames and paramNames are empty.
                            if (EventNameFilter.eventNames.isEmpty()) {
                                if (EventNameFilter.paramNames.isEmpty()) {
                                    EventNameFilter.enabled = false;
                                    return;
                                }
                            }
                            EventNameFilter.enabled = true;
                        } catch (Throwable e) {
                            CrashGuard.handleThrowable(e, EventNameFilter.class);
                        }
                    }
                }
                return;
            case 18:
                if (enabled) {
                    try {
                        if (false) {
                            throw (JSONException) null;
                        }
                        CloudBridgeCallback callback = new CloudBridgeCallback(0);
                        // Kind 18 has no CrashGuard. It issues a GET for "<application
                        // id>/cloudbridge_settings", logs the request under APP_EVENTS and then
                        // calls request.d(); only a JSONException is caught, and it is logged with
                        // its stack trace.
                        GraphRequest request = new GraphRequest(null, FacebookSdk.getApplicationId().concat("/cloudbridge_settings"), null, HttpMethod.GET, callback, null, 32, null);
                        Logger.Companion logger = Logger.Companion;
                        LoggingBehavior behavior = LoggingBehavior.APP_EVENTS;
                        Object[] args = {request};
                        logger.getClass();
                        Logger.Companion.log(behavior, "ni", " \n\nCreating Graph Request: \n=============\n%s\n\n ", args);
                        request.d();
                    } catch (JSONException e) {
                        Object[] args = new Object[1];
                        Logger.Companion logger = Logger.Companion;
                        LoggingBehavior behavior = LoggingBehavior.APP_EVENTS;
                        args[0] = ThrowablesKt.stackTraceToString(e);
                        logger.getClass();
                        Logger.Companion.log(behavior, "ni", " \n\nGraph Request Exception: \n=============\n%s\n\n ", args);
                    }
                }
                return;
            case 19:
                if (enabled) {
                    PrivacySandboxManager holder = PrivacySandboxManager.INSTANCE;
                    if (!CrashGuard.isObjectCrashing(PrivacySandboxManager.class)) {
                        try {
                            PrivacySandboxManager.enabled = true;
                            PrivacySandboxManager.client = new PrivacySandboxClient(FacebookSdk.getApplicationContext());
                            // The endpoint is built from FacebookSdk.facebookDomain, so it follows
                            // whatever domain the SDK is configured with.
                            PrivacySandboxManager.url = "https://www." + FacebookSdk.facebookDomain + "/privacy_sandbox/mobile/register/trigger";
                        } catch (Throwable e) {
                            CrashGuard.handleThrowable(e, PrivacySandboxManager.class);
                        }
                    }
                }
                return;
            case 20:
                if (enabled) {
                    // Kind 20 calls AppEventsState.load() directly with no CrashGuard wrapper, so
                    // its exceptions reach the caller.
                    AppEventsState.load();
                }
                return;
            case 21:
                if (enabled) {
                    AtomicBoolean holder = GpsTopicsManager.initialized;
                    if (!CrashGuard.isObjectCrashing(GpsTopicsManager.class)) {
                        try {
                            // The flag is only set to true here; a false state change never clears
                            // it.
                            GpsTopicsManager.initialized.set(true);
                        } catch (Throwable e) {
                            CrashGuard.handleThrowable(e, GpsTopicsManager.class);
                        }
                    }
                }
                return;
            case 22:
                if (enabled) {
                    ServerConfigManager holder = ServerConfigManager.INSTANCE;
                    if (!CrashGuard.isObjectCrashing(ServerConfigManager.class)) {
                        try {
                            ServerConfigManager.enabled = true;
                            ServerConfigManager.INSTANCE.start();
                        } catch (Throwable e) {
                            CrashGuard.handleThrowable(e, ServerConfigManager.class);
                        }
                    }
                }
                return;
            case 23:
                if (enabled) {
                    ShutdownHook hook = ShutdownHook.INSTANCE;
                    if (!CrashGuard.isObjectCrashing(ShutdownHook.class)) {
                        try {
                            // Kind 23 posts RunnableTask(15) to the main thread instead of running
                            // it on the calling thread.
                            SdkUtils.runOnMainThread(new RunnableTask(15));
                        } catch (Throwable e) {
                            CrashGuard.handleThrowable(e, ShutdownHook.class);
                        }
                    }
                }
                return;
            default:
                if (enabled) {
                    // Every kind not listed above, not just one value, ends here and enables
                    // FeatureToggle.
                    FeatureToggle holder = FeatureToggle.INSTANCE;
                    if (!CrashGuard.isObjectCrashing(FeatureToggle.class)) {
                        try {
                            FeatureToggle.enabled = true;
                            FeatureToggle.INSTANCE.load();
                        } catch (Throwable e) {
                            CrashGuard.handleThrowable(e, FeatureToggle.class);
                        }
                    }
                }
        }
    }

    @Override
    public Object apply(Object o, Object o1, Object o2) {
        // Ignores kind; all three arguments must be Optional.
        return BraintreeKountServiceImpl.zipOptionals((Optional) o, (Optional) o1, (Optional) o2);
    }

}
