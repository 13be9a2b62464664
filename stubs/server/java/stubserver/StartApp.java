/*
 * The start (README): runs the app in Robolectric, its host here, the way a user starts it. It starts the
 * stand-in server (stubs/server), points the app's host settings at it, launches the launcher activity and
 * follows each activity that the app starts, saving a PNG of each screen in target/screens (Robolectric's
 * native graphics). It does the host's part: it lets the main looper's time pass and hands each started
 * activity to Robolectric; and the user's one tap: OK at the first launch's "Send usage data?", a second after it shows.
 *
 *   mvn -B -o test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
package stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import androidx.startup.InitializationProvider;

import com.google.android.gms.measurement.AppMeasurementService;
import com.google.mlkit.common.internal.MlKitInitProvider;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.okta.authfoundation.AuthFoundationDefaults;
import com.okta.authfoundationbootstrap.CredentialBootstrap;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.pushnotification.VistaFirebaseMessagingService;
import nz.co.garlerex.android.movie.abc.ui.utils.OktaUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import timber.log.Timber;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /** How long a screen may stay without starting another before the run ends there. */
    static final long QUIET_MILLIS = 15_000;

    @BeforeClass
    public static void device() {
        DeviceKeyStore.install();
        ShadowLog.stream = System.out;
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
    }

    @Test
    public void start() throws Exception {
        Server server = Server.start(0);
        try {
            for (Activity screen : launch(server, new File(System.getProperty("screens.dir", "target/screens")))) {
                System.out.println("screen: " + screen.getClass().getName());
            }
        } finally {
            server.stop();
        }
    }

    /**
     * The host's part before the launch: starts the app's startup provider, points the app's host settings at the
     * server and gives the app what a phone gives it (the device id, the push token).
     */
    public static Application prepare(Server server) {
        Application app = RuntimeEnvironment.getApplication();
        // A phone grants the manifest's normal permissions when the app is installed.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WAKE_LOCK);
        // The system starts the app's content providers; the startup provider runs the libraries' initializers, ML Kit's starts text recognition.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        // ML Kit starts once a process; each test's application is a new process, so the earlier one's start is dropped first
        for (java.lang.reflect.Field f : MlKitContext.class.getDeclaredFields()) {
            if (f.getType() == MlKitContext.class) {
                f.setAccessible(true);
                try {
                    f.set(null, null);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        Robolectric.setupContentProvider(MlKitInitProvider.class, app.getPackageName() + ".mlkitinitprovider");
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("vista_hostUrl", server.hostUrl())
            .putString("vista_odataUrl", server.oDataUrl())
            .putString("vista_cdnUrl", server.cdnUrl())
            .putString(OktaUtils.ISSUER_URL_KEY, server.signInUrl())
            .commit();
        // The app set the sign-in library up at its start, before the setting was there; it is set up again, as a start with it would.
        try {
            CredentialBootstrap.INSTANCE.reset$auth_foundation_bootstrap_release();
            Field cache = AuthFoundationDefaults.class.getDeclaredField("cache$delegate");
            cache.setAccessible(true);
            Field retrieved = cache.getType().getDeclaredField("hasBeenRetrieved");
            retrieved.setAccessible(true);
            retrieved.set(cache.get(null), false);
            Method initOkta = app.getClass().getDeclaredMethod("initOkta");
            initOkta.setAccessible(true);
            initOkta.invoke(app);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // A phone is online.
        ConnectivityManager net = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(net).setNetworkCapabilities(net.getActiveNetwork(), online);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e0000" + Integer.toHexString(app.getPackageName().hashCode()));
        // The system binds the app's own services: the analytics library's measurement service.
        Intent measurement = new Intent("com.google.android.gms.measurement.START").setClassName(app, AppMeasurementService.class.getName());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(measurement, measurement.getComponent(),
                Robolectric.buildService(AppMeasurementService.class, measurement).create().get().onBind(measurement));
        // The device's push service hands the app its token, as Google Play services does on a phone.
        Robolectric.buildService(VistaFirebaseMessagingService.class).create().get().onNewToken("device-" + app.getPackageName());
        return app;
    }

    /**
     * Points the app at the server, launches the launcher activity and follows the activities that it starts;
     * saves each screen into the folder when one is given.
     */
    public static List<Activity> launch(Server server, File screens) throws Exception {
        Application app = prepare(server);
        List<Activity> shown = new ArrayList<>();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (next != null && next.getComponent() != null) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            shown.add(activity);
            next = null;
            long end = System.currentTimeMillis() + QUIET_MILLIS;
            while (next == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                next = shadowOf(app).getNextStartedActivity();
                Dialog prompt = ShadowDialog.getLatestDialog();
                TextView message = prompt != null && prompt.isShowing() ? prompt.findViewById(android.R.id.message) : null;
                if (message != null && message.getText().toString().equals(app.getString(R.string.analytics_tracking_opt_in_message))) {
                    // The user reads the first launch's "Send usage data?" for a second, then taps OK.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                    ((AlertDialog) prompt).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                }
                if (next == null) {
                    Thread.sleep(20);
                }
            }
            if (screens != null) {
                save(activity, new File(screens, shown.size() + "-" + type.getSimpleName() + ".png"));
            }
        }
        return shown;
    }

    static void save(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
