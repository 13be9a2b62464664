/*
 * Shows one URL in a WebView under a toolbar with an up button. The URL and an optional slide
 * animation flag come from the intent built by open. A progress spinner is hidden when the page
 * finishes. A main-frame load error closes the activity and shows a general error alert through
 * NavigationController.
 */
package nz.co.garlerex.android.movie.abc.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController;

public class WebPageActivity extends AppCompatActivity {
    /**
     * Intent extra flag; a missing value is read as true, so slide animations are on by default.
     */
    private static final String SLIDE_IN_KEY = "slideIn";
    @Inject private UiFlowSettings mUiFlowSettings;
    @Inject private NavigationController navigationController;
    public static final String URL_KEY = "url";

    private ProgressBar mProgressSpinner;
    private WebView mWebView;
    private String url;
    /**
     * Read from the intent in onCreate and checked on both exit paths, back press and up button,
     * so entry and exit animations match.
     */
    private boolean slideInAnimation  = true;

    public static void open(Activity pActivity, String pUrl, boolean slideInAnimation) {
        Intent intent = new Intent(pActivity, WebPageActivity.class);
        intent.putExtra(URL_KEY, pUrl);
        intent.putExtra(SLIDE_IN_KEY, slideInAnimation);
        pActivity.startActivity(intent);
    }

    private void setEnterTransition() {
        // The new page slides up from the bottom while the previous screen fades out;
        // setExitTransition plays the reverse.
        overridePendingTransition(R.anim.slide_in_bottom, android.R.anim.fade_out);
    }

    private void setExitTransition() {
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_bottom);
    }

    @Override
    public void onBackPressed() {
        // The exit transition is applied after super.onBackPressed finishes the activity, which is
        // when an override takes effect.
        super.onBackPressed();

        if (slideInAnimation) {
            setExitTransition();
        }
    }

    @Override
    public void onCreate(Bundle pSavedInstanceState) {
        // Injection has to happen first because the rotation and theme settings are read from the
        // injected settings right after.
        Injection.getInjector().injectMembers(this);
        setRequestedOrientation(mUiFlowSettings.getRotationEnabled() ? ActivityInfo.SCREEN_ORIENTATION_SENSOR : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Intent intent = getIntent();
        slideInAnimation = intent.getBooleanExtra(SLIDE_IN_KEY, true);

        if (slideInAnimation) {
            setEnterTransition();
        }

        // The theme is set before super.onCreate and setContentView so the inflated toolbar and
        // views use it.
        setTheme(mUiFlowSettings.getThemeId());
        super.onCreate(pSavedInstanceState);

        url = intent.getStringExtra(URL_KEY);

        setContentView(R.layout.activity_webview_with_progress);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        mProgressSpinner = (ProgressBar) findViewById(android.R.id.progress);
        mWebView = (WebView) findViewById(R.id.web_view);
        // Alpha 1 out of 255 makes the WebView background almost fully transparent black, so the
        // layout behind it shows through.
        mWebView.setBackgroundColor(Color.argb(1, 0, 0, 0));

        WebViewClient webViewClient = new WebViewClient() {

            @Override
            public void onPageFinished(WebView pWebView, String pUrl) {
                super.onPageFinished(pWebView, pUrl);
                getProgressSpinner().setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(
                WebView view,
                WebResourceRequest request,
                WebResourceError error) {
                // This callback also fires for failed subresources. Only a main-frame failure
                // closes the page and shows a general error alert.
                if (!request.isForMainFrame()) {
                    return;
                }
                WebPageActivity.this.finish();
                getNavigationController().showCroutonAlert(R.string.url_general_error);
            }
        };
        mWebView.setWebViewClient(webViewClient);
        // DOM storage and JavaScript are enabled before loadUrl so the first page load already
        // runs with them.
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl(url);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem pItem) {
        switch (pItem.getItemId()) {
            case android.R.id.home:
                // finish comes before the transition override so the slide-out applies to this
                // closing activity.
                finish();
                if (slideInAnimation) {
                    setExitTransition();
                }
                return true;
        }

        return super.onOptionsItemSelected(pItem);
    }

    private ProgressBar getProgressSpinner() {
        return mProgressSpinner;
    }

    private NavigationController getNavigationController() {
        return navigationController;
    }
}
