/*
 * Loads launch data and builds the main activity, then places the about fragment in its content
 * frame and checks the version label, the web view's URL and the licences dialog. It then has the
 * navigation controller show the privacy policy. It finds the intent aimed at the web page
 * activity and builds that activity from it. Finally it sends the page's web view client an error
 * for a request that is not for the main frame, and checks the page is not finishing.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;

import java.lang.reflect.Proxy;
import java.time.Duration;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings;
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController;
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsServiceTest;
import nz.co.garlerex.android.movie.abc.ui.activities.MainActivity;
import nz.co.garlerex.android.movie.abc.ui.activities.WebPageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.BackendTest;
import stubserver.ScreenWalk;

public class AboutContentFragmentTest extends BackendTest {

    /** The about page shows the server's about page, the version and the licences; the privacy page opens in the web page screen, and a picture on it that fails to load leaves it open. */
    @Test
    public void aboutShowsVersionLicencesAndLegalPages() {
        SettingsServiceTest.loadLaunchData();
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        AppSettings settings = inject(AppSettings.class);
        AboutContentFragment about = AboutContentFragment.newInstance(settings.getAboutUrl());
        // commitNow attaches the fragment at once, so after the idle its binding and views are
        // ready to read.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.activity_main_content_frame, about).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Version 1.0 (build 1)", about.getBinding().fragmentAboutVersionAndBuild.getText().toString());
        assertEquals(server.hostUrl() + "/pages/about", shadowOf(about.getBinding().fragmentAboutWebView).getLastLoadedUrl());
        ScreenWalk.tap(about.getBinding().fragmentAboutOpenSourceLicensesLabel);
        DialogFragment licences = null;
        // Waits up to 10 seconds, idling 100 ms per round. It stops once the fragment tagged
        // licensesDialogFragment exists and its web view has loaded data with a base URL. The
        // lookup follows each idle, so a dialog shown from the tap is picked up on a later round.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end
                && (licences == null || shadowOf((WebView) licences.getView().findViewById(R.id.fragment_licenses_web_view)).getLastLoadDataWithBaseURL() == null); ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            licences = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("licensesDialogFragment");
        }
        WebView licenceText = licences.getView().findViewById(R.id.fragment_licenses_web_view);
        assertTrue(shadowOf(licenceText).getLastLoadDataWithBaseURL().data.contains("icense"));

        inject(NavigationController.class).showWebView(settings.getPrivacyPolicyUrl(), true);
        Intent next = shadowOf(app).getNextStartedActivity();
        // Earlier started intents are drained one by one until the one whose component is
        // WebPageActivity.
        while (next != null && !WebPageActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(app).getNextStartedActivity();
        }
        WebPageActivity page = Robolectric.buildActivity(WebPageActivity.class, next).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        assertEquals(server.hostUrl() + "/pages/privacy", shadowOf(web).getLastLoadedUrl());
        // the web view reports a picture's failed request, which is not for the main frame
        WebResourceRequest picture = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> false);
        // The request is a proxy whose methods all return false, so isForMainFrame reports false.
        shadowOf(web).getWebViewClient().onReceivedError(web, picture, null);
        assertFalse(page.isFinishing());
    }
}
