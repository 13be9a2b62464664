/*
 * Multi-purpose adapter that implements many callback and function interfaces at once. Each
 * instance pairs a target object with an integer kind, and every callback casts the target to the
 * type it expects and forwards the call to it. A few entry points (accept, the one-argument apply,
 * onActivityResult, subscribe) switch on kind to choose the target type, so kind must match the
 * target's real class or the cast throws ClassCastException. Most methods are one-line
 * delegations; createComponent instead assembles a full crash-reporting stack from a component
 * container and returns it wrapped in an InitResult.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Size;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.arch.core.util.Function;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.camera.core.resolutionselector.ResolutionFilter;
import androidx.camera.lifecycle.LifecycleCameraProvider;
import androidx.camera.video.internal.encoder.EncoderImpl;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.braintreepayments.api.DropInActivity;
import com.braintreepayments.api.DropInResult;
import com.google.firebase.crashlytics.CrashlyticsRegistrar;
import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.SingleEmitter;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import nz.co.garlerex.android.movie.abc.appservice.DefaultLoyaltyService;
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController;
import nz.co.garlerex.android.movie.abc.feature.featuremanager.FeatureManagerStorageImpl;
import nz.co.garlerex.android.movie.abc.feature.foryouconcessions.ForYouConcessionsServiceImpl;
import nz.co.garlerex.android.movie.abc.feature.homepage.HomePageFragment;
import nz.co.garlerex.android.movie.abc.feature.loyalty.loyaltydetails.LoyaltyDetailsFragment;
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepository;
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.validators.EmailInUseValidationRule;
import nz.co.garlerex.android.movie.abc.feature.splash.InviteFriendUriRepositoryImpl;
import nz.co.garlerex.android.movie.abc.statemachine.transitions.HasConcessions;
import nz.co.garlerex.android.movie.abc.ui.activities.ForegroundActivity;
import nz.co.garlerex.android.movie.abc.ui.fragments.BackButtonListener;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.LoyaltyMemberDetailsComponent;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.InvitationDialogFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.InviteViewModelImpl;
import nz.co.garlerex.android.movie.mobileApi.models.featuremanager.FeatureResponseEntity;

import org.jdeferred.DonePipe;
import org.jdeferred.Promise;

public final class SwitchingCallback2 implements ComponentFactoryApi, io.reactivex.functions.Function, SubscribeTarget, ObjectFactory,
        CompletionHandler, ActivityResultCallback, Function, ResultCallback, StateCallback, BiFunction, Consumer, SafeCallback,
        DonePipe, SwipeRefreshLayout.OnRefreshListener, ImageAnalysis.Analyzer, ResolutionFilter, ExceptionCallback, OnApplyWindowInsetsListener,
        CallbackToFutureAdapter.Resolver, BackButtonListener {

    /**
     * Selector read only by the switch-based callbacks; methods without a switch ignore it.
     */
    public final int kind;
    /**
     * Object every callback casts and delegates to. Its required class depends on which interface
     * method is called and, for the switching methods, on kind.
     */
    public final Object target;

    /**
     * No validation happens here. A mismatched target and kind only shows up when a callback casts
     * the target.
     */
    public SwitchingCallback2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onListResult(final ArrayList list, final Exception ex) {
        // The target is itself a MultiHolder, and the activity is the object that holder wraps.
        final DropInActivity activity = (DropInActivity)((MultiHolder)this.target).target;

        // A non-null list wins even when an exception is also supplied. With both arguments null
        // nothing happens.
        if (list != null) {
            activity.a.d.setValue(list);


        } else {
            if (ex != null) {
                activity.n(ex);
            }
        }
    }

    @Override
    public void accept(Object value) {
        switch (kind) {

            case 14:
                ForegroundActivity.setCurrentPosition((ForegroundActivity)target, (NavigationController.Type)value);
                return;

            case 20:
                InvitationDialogFragment.handleInviteResult((InvitationDialogFragment)target, (Boolean)value);
                return;

            // Any kind other than 14 or 20 lands here. An unrecognised kind is therefore treated
            // as loyalty data and fails with ClassCastException if the target or value has another
            // type.
            default:
                LoyaltyMemberDetailsComponent.handleLoyaltyData((LoyaltyMemberDetailsComponent)target, (LoyaltyRepository.LoyaltyData)value);
                return;

        }
    }

    @Override
    public void analyze(ImageProxy image) {
        ImageAnalysis.c((ImageAnalysis.Analyzer)target, image);
    }

    @Override
    public Object apply(Object input) {
        // Kinds 1, 6, 7, 9, 10 and 11 are handled inline; every other kind falls through to the
        // camera-provider call after the switch.
        switch (this.kind) {

            case 1:

                DetailsMapper detailsMapper = (DetailsMapper)target;

                CustomerDetailsStorageModel details = (CustomerDetailsStorageModel)detailsMapper.invoke(input);

                return details;

            case 6:

                EmailInUseValidationRule rule = (EmailInUseValidationRule)target;

                Throwable th = (Throwable)input;

                return EmailInUseValidationRule.mapError(rule, th);

            case 7:
                EncoderImpl encoder = (EncoderImpl)target;
                // Unboxing throws NullPointerException for a null input and ClassCastException for
                // a non-Long input.
                long longValue = (Long)input;


                return EncoderImpl.o(encoder, longValue);

            case 9:
                ListMapper mapper = (ListMapper)target;

                List list = (List)mapper.invoke(input);

                return list;

            case 10:
                ItemMapper mapper2 = (ItemMapper)target;

                ConcessionItem item = (ConcessionItem)mapper2.invoke(input);

                return item;

            case 11:
                ConcessionListMapper mapper3 = (ConcessionListMapper)target;

                List list2 = (List)mapper3.invoke(input);

                return list2;

        }

        // Reached for every kind not listed above, with the target treated as a
        // CameraProviderFunction.
        return LifecycleCameraProvider.Companion.b((CameraProviderFunction)target, input);
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return LiveDataObservable.c((LiveDataObservable)target, completer);
    }

    @Override
    public void writeTo(CreateOperation.CreateEmitter createEmitter) throws IOException {

        FeatureResponseEntity entity = (FeatureResponseEntity)target;

        FeatureManagerStorageImpl.subscribeSaveFeatureResponse(entity, createEmitter);
    }

    @Override
    public Object create() {
        ActivityScope activityScope = (ActivityScope)target;

        // The check runs after the cast, so a wrong type already fails on the cast and only a null
        // target reaches this check.
        Checks.checkNotNullParameter(activityScope, "this$0");

        return new VideoChromeClient(activityScope.activity);
    }

    @Override
    public void onError(Exception ex) {
        InviteViewModelImpl.showShortLinkError((InviteViewModelImpl)target, ex);
    }

    @Override
    public Object extractRegistrationId(Task taskResultBundle) throws IOException {
        ((ComponentContainer)target).getClass();
        // The task result is expected to be a Bundle. The lookup order below decides whether an id
        // is returned or which error is thrown.
        final Bundle bundle = (Bundle)taskResultBundle.getResult(IOException.class);

        if (bundle != null) {
            // Lookup order is registration_id, then unregistered, whose value is also returned as
            // the id. Only when both are missing is the error key consulted.
            String registrationId = bundle.getString("registration_id");

            if (registrationId == null) {
                registrationId = bundle.getString("unregistered");
                if (registrationId == null) {
                    final String error = bundle.getString("error");

                    // Error mapping: RST becomes INSTANCE_ID_RESET, a missing error becomes
                    // SERVICE_NOT_AVAILABLE, and any other text is thrown unchanged as the
                    // IOException message.
                    if (!"RST".equals(error)) {
                        if (error == null) {
                            bundle.toString();
                            final Throwable t = new Throwable();
                            throw new IOException("SERVICE_NOT_AVAILABLE");
                        }
                        throw new IOException(error);
                    }
                    throw new IOException("INSTANCE_ID_RESET");
                }
            }

            return registrationId;
        }

        // A null bundle is reported the same way as a bundle without an error entry.
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }

    @Override
    public List filter(final List list, final int n) {
        return ImageAnalysis.d((Size)target, list, n);
    }

    @Override
    public Object createComponent(final ComponentContainer componentContainer) {
        ((CrashlyticsRegistrar)target).getClass();
        // FirebaseApp and FirebaseInstallations are fetched eagerly. Settings and analytics arrive
        // as deferred providers that are only wrapped here.
        final FirebaseApp firebaseApp = (FirebaseApp)componentContainer.get(FirebaseApp.class);
        final ComponentProvider settingsProviderDeferred = componentContainer.getDeferred(SettingsProvider.class);
        final ComponentProvider analyticsDeferred = componentContainer.getDeferred(AnalyticsEventLogger.class);
        final FirebaseInstallations firebaseInstallations = (FirebaseInstallations)componentContainer.get(FirebaseInstallations.class);

        firebaseApp.checkNotDeleted();

        final Context appContext = firebaseApp.applicationContext;
        final String packageName = appContext.getPackageName();
        final CrashLogger logger = CrashLogger.LOGGER;
        logger.isLoggable(4);

        final FileStore fileStore = new FileStore(appContext);

        final FirebaseInstallationsClient idManager = new FirebaseInstallationsClient(firebaseApp);
        final DataCollector dataCollector = new DataCollector(appContext, packageName, firebaseInstallations, idManager);
        final SettingsDeferredHolder settingsProvider = new SettingsDeferredHolder(settingsProviderDeferred);
        final AnalyticsDeferredHolder analyticsDeferredHolder = new AnalyticsDeferredHolder(analyticsDeferred);
        // Dedicated executor for exception handling, handed to the crash report controller.
        final ExecutorService exceptionHandlerExecutor = ExecutorFactory.newExecutor("Crashlytics Exception Handler");
        final DeferredLogger analyticsLogger = new DeferredLogger(analyticsDeferredHolder);
        final DeferredLogger settingsLogger = new DeferredLogger(analyticsDeferredHolder);

        final CrashReportController crashReportController =
                new CrashReportController(firebaseApp, dataCollector, settingsProvider, idManager, analyticsLogger, settingsLogger, fileStore, exceptionHandlerExecutor);
        firebaseApp.checkNotDeleted();
        final String googleAppId = firebaseApp.options.applicationId;
        String buildId = null;

        // The build id comes from the mapping_file_id string resource, falling back to the
        // build_id name. A resource id of 0 means not found, so buildId stays null when neither
        // exists.
        int buildIdResource = CommonUtils.getResourcesIdentifier(appContext, "com.google.firebase.crashlytics.mapping_file_id", "string");

        if (buildIdResource == 0) {
            buildIdResource = CommonUtils.getResourcesIdentifier(appContext, "com.crashlytics.android.build_id", "string");
        }

        if (buildIdResource != 0)
            buildId = appContext.getResources().getString(buildIdResource);

        logger.isLoggable(3);
        final ContextHolder contextHolder = new ContextHolder(appContext);

        AppInfo appInfo;
        String installerPackageName;
        PackageInfo packageInfo;
        // Package info is read for the app's own package. If the package manager cannot find it,
        // an error is logged and the whole component resolves to null.
        try {
            installerPackageName = appContext.getPackageName();
            final String installerName = dataCollector.getInstallerPackageName();
            packageInfo =
                    appContext.getPackageManager().getPackageInfo(installerPackageName, 0);
            final String versionCode = Integer.toString(packageInfo.versionCode);
            String versionName = packageInfo.versionName;
            // A missing versionName becomes 0.0, so both version fields passed on are non-null.
            if (versionName == null)
                versionName = "0.0";

            appInfo = new AppInfo(googleAppId, buildId, installerName, installerPackageName, versionCode, versionName, contextHolder);

        } catch (final PackageManager.NameNotFoundException ex) {
            CrashLogger.LOGGER.logError();
            return null;
        }

        logger.isLoggable(2);
        final ExecutorService startupExecutor = ExecutorFactory.newExecutor("com.google.firebase.crashlytics.startup");
        final HttpTransport retrofitTransport = new HttpTransport();
        final String installationId = dataCollector.getInstallerPackageName();
        final TimeProvider clock = new TimeProvider();
        final ObjectHolder clock2 = new ObjectHolder(clock, 23);

        final CachedSettings cachedSettings = new CachedSettings(fileStore);
        final Locale us = Locale.US;
        // The settings endpoint is the base URL, the Google app id and /settings, joined in that
        // order.
        final String baseUrl = "https://firebase-settings.crashlytics.com/spi/v2/platforms/android/gmp/";
        final MultiTypeHolder2 settingsRequest = new MultiTypeHolder2(UrlBuilder.join(baseUrl, googleAppId, "/settings"), retrofitTransport);
        final String manufacturer = Build.MANUFACTURER;
        final String sanitizeRegex = DataCollector.SANITIZE_REGEX;
        // The device model is the manufacturer and the model joined by a slash, each with matches
        // of the sanitize pattern removed. The two OS strings are cleaned the same way.
        final String deviceModel = PathUtils.join(manufacturer.replaceAll(sanitizeRegex, ""), "/", Build.MODEL.replaceAll(sanitizeRegex, ""));
        final String osBuildVersion = Build.VERSION.INCREMENTAL.replaceAll(sanitizeRegex, "");
        final String osDisplayVersion = Build.VERSION.RELEASE.replaceAll(sanitizeRegex, "");

        // Same two-step resource lookup as for buildId, repeated to get the mapping file id.
        int mappingFileResource = CommonUtils.getResourcesIdentifier(appContext, "com.google.firebase.crashlytics.mapping_file_id", "string");

        if (mappingFileResource == 0) {
            mappingFileResource = CommonUtils.getResourcesIdentifier(appContext, "com.crashlytics.android.build_id", "string");
        }

        String mappingFileId = mappingFileResource != 0 ? appContext.getResources().getString(mappingFileResource) : null;

        // Input for the instance id: mapping id, app id, version name and version code.
        final String[] array = new String[4];
        array[0] = mappingFileId;
        array[1] = googleAppId;
        array[2] = appInfo.versionName;
        array[3] = appInfo.versionCode;

        final ArrayList<String> parts = new ArrayList<String>();
        for (int i = 0; i < 4; ++i) {
            final String part = array[i];
            // Null parts are skipped. The rest lose hyphens and are lowercased with the US locale,
            // so the result does not vary with device language.
            if (part != null) {
                parts.add(part.replace("-", "").toLowerCase(Locale.US));
            }
        }

        // Sorting makes the result independent of array order. For example, parts 1-0 and AbC
        // become 10 and abc, sort as 10 then abc, and join as 10abc.
        Collections.sort(parts);

        final StringBuilder sb = new StringBuilder();
        final Iterator iterator = parts.iterator();
        String instanceId = null;
        while (iterator.hasNext()) {
            sb.append((String)iterator.next());
        }

        final String joined = sb.toString();
        // If every part is null or empty, the joined text is empty and instanceId stays null
        // rather than becoming a hash.
        if (joined.length() > 0)
            instanceId = CommonUtils.sha1(joined);

        // The platform id is derived from the installer name reported by dataCollector.
        final int id = PlatformResolver.determineFrom(installationId).getId();

        final AppRequestData appSettingsData = new AppRequestData(googleAppId, deviceModel, osBuildVersion, osDisplayVersion, dataCollector, instanceId, appInfo.versionName, appInfo.versionCode, id);
        final SettingsController settingsController = new SettingsController(appContext, appSettingsData, clock, clock2, cachedSettings, settingsRequest, idManager);
        final CacheStrategy useCache = CacheStrategy.USE_CACHE;
        // True only when the identifier stored in the shared preferences equals the one just
        // computed. A missing entry reads as the empty default, and a null computed id never
        // matches.
        final boolean equals = settingsController.context.getSharedPreferences("com.google.firebase.crashlytics", 0)
                .getString("existing_instance_identifier", "").equals(settingsController.requestData.instanceId);
        final AtomicReference hasFinishedTaskRef = settingsController.settingsTask;
        final AtomicReference ref = settingsController.settings;
        Task loadTask = null;
        Settings cached = null;
        // Fast path: same instance and a cached entry usable under USE_CACHE. The settings are
        // published and the settings task completed, and loadTask is already finished.
        if (equals && (cached = settingsController.loadSettings(useCache)) != null) {
            ref.set(cached);
            ((TaskCompletionSource) hasFinishedTaskRef.get()).trySetResult(cached);
            loadTask = Tasks.forResult(null);
        }
        else {
            // Otherwise settings are first loaded ignoring cache expiry, so an interim value is
            // published if one exists. A fresh load then waits on the installations client's
            // tasks.
            final Settings expired = settingsController.loadSettings(CacheStrategy.IGNORE_CACHE_EXPIRATION);
            if (expired != null) {
                ref.set(expired);
                ((TaskCompletionSource) hasFinishedTaskRef.get()).trySetResult(expired);
            }
            final FirebaseInstallationsClient client = settingsController.installationsClient;
            final TaskSource pendingTask = client.pendingSource.task;
            TaskSource approvedTask;
            // The approval task is read under the client's lock, unlike the pending task above.
            synchronized (client.lock) {
                approvedTask = client.approvalSource.task;
            }

            final ExecutorService executor = TaskAwaiter.EXECUTOR;

            TaskCompletionSource taskCompletionSourceX = new TaskCompletionSource();

            // One handler tied to a single completion source gets the continuation of both the
            // pending and the approval task. Once that source succeeds, the settings-controller
            // continuation in the MultiHolder produces loadTask.
            final TaskCompletionHandler taskCompletionHandler = new TaskCompletionHandler(taskCompletionSourceX, 0);
            pendingTask.continueWith(startupExecutor, taskCompletionHandler);
            approvedTask.continueWith(startupExecutor, taskCompletionHandler);

            final MultiHolder multiHolder = new MultiHolder(settingsController, 26);
            loadTask = taskCompletionSourceX.task.onSuccessTask(startupExecutor, multiHolder);
        }

        loadTask.continueWith(startupExecutor, new CompleteListener(11, (byte)0));
        final SerialTaskExecutor backgroundExecutor = crashReportController.backgroundHandler;
        final FileStore fileStore2 = crashReportController.fileStore;

        final Context context = crashReportController.context;

        // The build id is required unless a RequireBuildId resource says otherwise. A bool
        // resource is preferred; a string resource is parsed with Boolean.parseBoolean, so any
        // text other than true (ignoring case) turns the requirement off.
        boolean requireBuildId = true;
        if (context != null) {
            Resources resources = context.getResources();
            if (resources != null) {
                final int boolResource = CommonUtils.getResourcesIdentifier(context, "com.crashlytics.RequireBuildId", "bool");
                if (boolResource > 0) {
                    requireBuildId = resources.getBoolean(boolResource);
                } else {
                    final int stringResource = CommonUtils.getResourcesIdentifier(context, "com.crashlytics.RequireBuildId", "string");
                    if (stringResource > 0) {
                        final String value = context.getString(stringResource);
                        requireBuildId = Boolean.parseBoolean(value);
                    }

                }
            }
        }

        if (!requireBuildId) {
            CrashLogger.LOGGER.isLoggable(2);
        }
        else {
            final String configuredBuildId = appInfo.buildId;
            // This is thrown before the guarded block below, so a missing required build id
            // escapes createComponent instead of being logged.
            if (TextUtils.isEmpty(configuredBuildId)) {
                throw new IllegalStateException("The Crashlytics build ID is missing. This occurs when Crashlytics tooling is absent from your app's build configuration. Please review Crashlytics onboarding instructions and ensure you have a valid Crashlytics account.");
            }
        }

        // The session id is read from the static ReportIdProvider.latestId only after a provider
        // has been constructed over the session store.
        new ReportIdProvider(crashReportController.sessionStore);

        final String sessionId = ReportIdProvider.latestId;
        // false when the previous crash was handled synchronously or setup failed
        boolean runAsync;
        // Labeled blocks encode three outcomes. Finishing the try normally (no marker, or a marker
        // but no network) gives runAsync true. Breaking out of synchronous after handling the
        // marker gives false. An exception breaks out of failed, logs, clears reportSender and
        // also gives false.
        initialized: {
            synchronous: {
                failed: {
                    try {
                        // Each marker holder pairs a file name with the file store; the
                        // initialization marker is read back below.
                        crashReportController.pendingTaskB = new MultiTypeHolder("crash_marker", 17, fileStore2, false);
                        crashReportController.pendingTaskA =
                                new MultiTypeHolder("initialization_marker", 17, fileStore2, false);
                        final ReportConfig brainTreeVenmo = new ReportConfig(sessionId, fileStore2, backgroundExecutor);
                        final ReportWriter binaryStorageWrapper = new ReportWriter(fileStore2);

                        Serializer[] serializers = new Serializer[1];
                        Serializer jsonTreeSerializer = new JsonSerializer(10);
                        serializers[0] = jsonTreeSerializer;

                        ByteBufferWriter protoHeader = new ByteBufferWriter(1024, serializers);
                        final CrashReportFactory reportFactory = CrashReportFactory.create(crashReportController.context, crashReportController.sessionStore,
                                crashReportController.fileStore, appInfo, binaryStorageWrapper, brainTreeVenmo,
                                protoHeader, settingsController, crashReportController.analyticsLogger);

                        final Context context2 = crashReportController.context;
                        final SerialTaskExecutor backgroundHandler2 = crashReportController.backgroundHandler;
                        final DataCollector sessionStore = crashReportController.sessionStore;
                        final FirebaseInstallationsClient dataCollector2 = crashReportController.dataCollector;
                        final FileStore fileStore3 = crashReportController.fileStore;
                        final MultiTypeHolder pendingTaskB = crashReportController.pendingTaskB;
                        final SettingsProvider settingsProvider2 = crashReportController.settingsProvider;
                        final IdManager idManager2 = crashReportController.idManager;
                        final ReportManager reportSender = new ReportManager(context2, backgroundHandler2, sessionStore, dataCollector2, fileStore3, pendingTaskB, appInfo, brainTreeVenmo, binaryStorageWrapper, reportFactory, settingsProvider2, idManager2);
                        crashReportController.reportSender = reportSender;
                        final MultiTypeHolder pendingTaskA = crashReportController.pendingTaskA;
                        final String markerName = (String)pendingTaskA.first;
                        final FileStore fileStore4 = (FileStore)pendingTaskA.second;
                        fileStore4.getClass();
                        // The marker file is checked before the init task is submitted, so it
                        // reflects what was on disk at startup.
                        final boolean exists = new File(fileStore4.rootDir, markerName).exists();
                        final Task submit = backgroundExecutor.submit(new InitCallable(crashReportController, 1));

                        Object collectionEnabled;
                        try {
                            // Blocks until the background init task finishes. Any failure is
                            // treated as a null result rather than aborting setup.
                            collectionEnabled = TaskAwaiter.await(submit);
                        }
                        catch (final Exception ex2) {
                            collectionEnabled = null;
                        }
                        Boolean.TRUE.equals(collectionEnabled);
                        final ReportManager reportSender2 = crashReportController.reportSender;
                        // The current default handler is captured before CrashReporter replaces
                        // it, so the new handler holds the previous one. Reversing these steps
                        // would hand CrashReporter to itself.
                        final Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                        reportSender2.getClass();
                        final Command command = new Command(7, reportSender2, sessionId);
                        reportSender2.backgroundWorker.submit(command);
                        final ObjectHolder clock3 = new ObjectHolder(reportSender2, 9);
                        final SettingsProvider reportLogger = reportSender2.settingsProvider;
                        reportSender2.crashHandler = new CrashReporter(clock3, settingsController, defaultUncaughtExceptionHandler, reportLogger);
                        Thread.setDefaultUncaughtExceptionHandler(reportSender2.crashHandler);
                        previousCrash: {
                            if (exists) {
                                // With ACCESS_NETWORK_STATE granted (0 is
                                // PackageManager.PERMISSION_GRANTED) and no connected or
                                // connecting network, synchronous handling is skipped. Without the
                                // permission it proceeds anyway.
                                if (context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0) {
                                    final NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();

                                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
                                        break previousCrash;
                                    }
                                }

                                final CrashLogger startupLogger = CrashLogger.LOGGER;
                                startupLogger.isLoggable(3);
                                // Marker handling runs on the controller's executor, waiting at
                                // most 4 seconds. Success and every caught failure both end with
                                // runAsync false; failures also log an error.
                                final InitRunnable runnable = new InitRunnable(3, crashReportController, settingsController);
                                final Future<?> submit2 = crashReportController.executor.submit(runnable);
                                startupLogger.isLoggable(3);
                                try {
                                    submit2.get(4L, TimeUnit.SECONDS);
                                    break synchronous;
                                }
                                catch (final InterruptedException ex3) {
                                }
                                catch (final ExecutionException ex4) {}
                                catch (final TimeoutException ex7) {}

                                CrashLogger.LOGGER.logError();
                                break synchronous;
                            }
                        }
                    }
                    catch (final Exception ex6) {
                        break failed;
                    }
                    // Reached when the try completes without a break: no marker, or a marker but
                    // no network.
                    CrashLogger.LOGGER.isLoggable(3);
                    runAsync = true;
                    break initialized;
                }
                CrashLogger.LOGGER.logError();
                crashReportController.reportSender = null;
            }
            runAsync = false;
        }

        // The outcome flag and both controllers are handed to the call scheduled on the startup
        // executor.
        Tasks.call(startupExecutor, new ConditionalTaskCall(runAsync, crashReportController, settingsController));
        // A failure inside the guarded block still reaches here, returning an InitResult whose
        // controller has reportSender cleared.
        return new InitResult(crashReportController);
    }

    @Override
    public void onActivityResult(final Object o) {
        // Kind 5 handles a DropInResult; every other kind forwards an ActivityResult to the
        // target's invoke.
        switch (kind) {

            case 5:
                DropInResult result = (DropInResult)o;
                final LauncherHolder launcherHolder = (LauncherHolder)target;

                final DropInLauncher dropInLauncher = launcherHolder.launcher;

                // A null result or an unset listener produces no callback. Otherwise, a non-null
                // error in the result selects onDropInFailure over onDropInSuccess.
                if (result != null) {
                    final DropInListener listener = dropInLauncher.activity;

                    if (listener != null) {
                        final Exception error = result.c;

                        if (error != null) {
                            listener.onDropInFailure(error);
                        } else {
                            listener.onDropInSuccess(result);
                        }
                    }
                } else {
                    dropInLauncher.getClass();
                }
                return;

            default:
                ActivityResult result1 = (ActivityResult)o;

                final int classInit = com.facebook.login.i.f;

                final com.facebook.login.j loginCallback = (com.facebook.login.j)target;

                loginCallback.invoke(result1);
                return;
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        final int classInit = InsetsContainer.CLASS_INIT;
        final InsetsContainer insetsContainer = (InsetsContainer) target;

        Checks.checkNotNullParameter(insetsContainer, "this$0");
        Checks.checkNotNullParameter(view, "<anonymous parameter 0>");
        Checks.checkNotNullParameter(windowInsets, "<anonymous parameter 1>");

        // The returned insets set system bars to Insets.NONE and carry nothing else from the
        // incoming insets.
        WindowInsetsCompat.Builder builder = new WindowInsetsCompat.Builder();

        Insets insets = Insets.NONE;

        int systemBars = WindowInsetsCompat.Type.systemBars();

        WindowInsetsCompat.Builder insets2 = builder.setInsets(systemBars, insets);

        WindowInsetsCompat consumedInsets = insets2.build();

        Checks.checkNotNullExpressionValue(consumedInsets, "build(...)");

        int numberOfChildren = insetsContainer.getChildCount();
        // Every child receives the same zeroed insets, so none pads for system bars, and the same
        // object is returned as this view's result.
        for (int i = 0; i < numberOfChildren; ++i) {
            View childView = insetsContainer.getChildAt(i);

            ViewCompat.dispatchApplyWindowInsets(childView, consumedInsets);

        }

        return consumedInsets;
    }

    @Override
    public boolean onBackPressed() {

        LoyaltyDetailsFragment loyaltyDetailsFragment = (LoyaltyDetailsFragment) target;

        return loyaltyDetailsFragment.handleBackPress();
    }

    @Override
    public void onRefresh() {
        final HomePageFragment fragment = (HomePageFragment) target;

        HomePageFragment.onRefreshRequested(fragment);
    }

    @Override
    public void onSuccess(final Object o) {
        final FirebaseMessaging firebaseMessaging = (FirebaseMessaging)this.target;
        final PendingTask pendingTask = (PendingTask)o;
        // Nothing happens unless the messaging object's e.h() check passes and the store has a
        // queued operation.
        if (firebaseMessaging.e.h()) {
            if (pendingTask.store.peekNextOperation() != null) {
                boolean scheduled = false;
                // syncScheduled is read under the pending task's monitor. A sync is scheduled with
                // zero delay only when none is already marked as scheduled.
                synchronized (pendingTask) {
                    scheduled = pendingTask.syncScheduled;
                }
                if (!scheduled) {
                    pendingTask.scheduleSync(0L);
                }
            }
        }
    }

    @Override
    public Promise pipeDone(Object value) {
        return HasConcessions.resolveHasTabItems((HasConcessions)target, (List)value);
    }

    @Override
    public void subscribe(SingleEmitter apiRequest) {
        // Kind 2 runs the anonymous-member check with the emitter cast to
        // SingleOperation.SingleSubscriber; any other kind treats the target as a Uri.
        switch (kind) {

            case 2:
                DefaultLoyaltyService loyaltyService = (DefaultLoyaltyService)target;
                SingleOperation.SingleSubscriber emitter = (SingleOperation.SingleSubscriber)apiRequest;

                DefaultLoyaltyService.checkAnonymousMemberExists(loyaltyService, emitter);

                return;

            default:

                InviteFriendUriRepositoryImpl.extractBookingTag$lambda$3((Uri)target, (SingleEmitter)apiRequest);
                return;
        }
    }

    @Override
    public Object apply(Object obj, Object obj2) {

        ForYouConcessionsServiceImpl impl = (ForYouConcessionsServiceImpl)target;

        List list = (List)obj;

        List list2 = (List)obj2;

        // The two lists are passed in the order received, first and second, to the mapping call.
        return ForYouConcessionsServiceImpl.mapForYouConcessionItems(impl, list, list2);
    }
}
