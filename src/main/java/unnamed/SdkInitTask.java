package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.Profile;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.ConcessionDeliveryModeSelectionFragment;
import nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.ConcessionPickupOrDeliverySelectionViewModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * taskId selects what call produces. 0 and 1 build view models, 2 returns the cache directory, and
 * any other id restores the cached session and runs the logging setup.
 */
public final class SdkInitTask implements Callable {
    public final int taskId;

    public SdkInitTask(int id) {
        this.taskId = id;
    }

    @Override
    public final Object call() {
        switch (this.taskId) {
            case 0:
                return ConcessionDeliveryModeSelectionFragment.createViewModel();
            case 1:
                return new ConcessionPickupOrDeliverySelectionViewModel();
            case 2: {
                Context context = com.facebook.c.i;
                if (context != null) {
                    return context.getCacheDir();
                }
                // When no application context is set, this branch never returns a value.
                Checks.throwUninitializedProperty("applicationContext");
                throw null;
            }
            default: {
                com.facebook.b accessTokenManager = com.facebook.b.f.a();
                SharedPreferences tokenPreferences = accessTokenManager.b_3.a;
                AccessToken token;
                // A missing key, a null value or unparsable JSON all leave the token null, and
                // then nothing is restored.
                if (tokenPreferences.contains("com.facebook.AccessTokenManager.CachedAccessToken")) {
                    String cachedToken = tokenPreferences.getString("com.facebook.AccessTokenManager.CachedAccessToken", null);
                    if (cachedToken != null) {
                        try {
                            JSONObject object = new JSONObject(cachedToken);
                            AccessToken.l.getClass();
                            token = ((AccessToken.a) null).a(object);
                        } catch (JSONException e) {
                            token = null;
                        }
                    } else {
                        token = null;
                    }
                } else {
                    token = null;
                }
                if (token != null) {
                    accessTokenManager.c(token, false);
                }
                com.facebook.j profileManager = com.facebook.j.d.a();
                // The cached profile follows the same rule: a null or unparsable value restores
                // nothing.
                String cachedProfile = profileManager.b.a.getString("com.facebook.ProfileManager.CachedProfile", null);
                Profile profile;
                if (cachedProfile != null) {
                    try {
                        JSONObject object = new JSONObject(cachedProfile);
                        profile = new Profile(object);
                    } catch (JSONException e) {
                        profile = null;
                    }
                } else {
                    profile = null;
                }
                if (profile != null) {
                    profileManager.a(profile, false);
                }
                AccessToken.l.getClass();
                // A profile is fetched only when no current profile is held and a current token
                // exists.
                if (((AccessToken.a) null).c()) {
                    Profile.h.getClass();
                    com.facebook.j.a profileManagerHolder = com.facebook.j.d;
                    if (profileManagerHolder.a().c_3 == null) {
                        AccessToken currentToken = ((AccessToken.a) null).b();
                        if (currentToken != null) {
                            if (!((AccessToken.a) null).c()) {
                                profileManagerHolder.a().a(null, true);
                            } else {
                                SdkUtils.fetchProfileAsync(new com.facebook.i(), currentToken.e);
                            }
                        }
                    }
                }
                EventsLogger.Companion aVar2 = EventsLogger.companion;
                Context applicationContext = com.facebook.c.a();
                String applicationId = com.facebook.c.d;
                aVar2.getClass();
                EventsLoggerImpl.companion.getClass();
                // The activation work is queued only while com.facebook.k.c() is true.
                if (com.facebook.k.c()) {
                    EventsLoggerImpl logger = new EventsLoggerImpl(applicationContext, applicationId, null);
                    ScheduledThreadPoolExecutor executor = EventsLoggerImpl.getExecutor();
                    if (executor != null) {
                        executor.execute(new TaskRunnable(5, applicationContext, logger));
                    } else {
                        // A missing executor is an error here rather than a silent skip.
                        throw new IllegalStateException("Required value was null.");
                    }
                }
                if (!InstrumentGuard.isDisabled(com.facebook.k.class)) {
                    try {
                        Context applicationContext2 = com.facebook.c.a();
                        PackageManager packageManager = applicationContext2.getPackageManager();
                        String packageName = applicationContext2.getPackageName();
                        // 128 is PackageManager.GET_META_DATA. Without it, metaData would not be
                        // filled.
                        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 128);
                        Checks.checkExpressionNotNull(applicationInfo, "ctx.packageManager.getAp…ageManager.GET_META_DATA)");
                        Bundle bundle = applicationInfo.metaData;
                        // The auto app link event is sent only when the manifest flag is present
                        // and true. A missing flag reads as false.
                        if (bundle != null && bundle.getBoolean("com.facebook.sdk.AutoAppLinkEnabled", false)) {
                            InternalEventsLogger appLinkLogger = new InternalEventsLogger(applicationContext2);
                            Bundle bundle2 = new Bundle();
                            if (!SdkUtils.isAutoAppLinkSchemeSet()) {
                                // A missing scheme only adds a warning to the event. The event is
                                // still logged.
                                bundle2.putString("SchemeWarning", "You haven't set the Auto App Link URL scheme: fb<YOUR APP ID> in AndroidManifest");
                            }
                            if (com.facebook.k.c()) {
                                appLinkLogger.impl.logEvent(bundle2, "fb_auto_applink");
                            }
                        }
                    } catch (PackageManager.NameNotFoundException unused) {
                    } catch (Throwable th) {
                        InstrumentGuard.handleThrowable(th, com.facebook.k.class);
                    }
                }
                EventsLogger.Companion aVar3 = EventsLogger.companion;
                Context c2 = com.facebook.c.a().getApplicationContext();
                Checks.checkExpressionNotNull(c2, "getApplicationContext().applicationContext");
                aVar3.getClass();
                EventsLoggerImpl loggerImpl = new EventsLogger(c2, null, null, null).impl;
                if (!InstrumentGuard.isDisabled(loggerImpl)) {
                    try {
                        // Failures in the explicit flush are handed to InstrumentGuard, so setup
                        // still returns.
                        EventFlusher.flush(FlushTrigger.EXPLICIT);
                    } catch (Throwable th2) {
                        InstrumentGuard.handleThrowable(th2, loggerImpl);
                    }
                }
                // This branch only has side effects, so it yields null.
                return null;
            }
        }
    }
}
