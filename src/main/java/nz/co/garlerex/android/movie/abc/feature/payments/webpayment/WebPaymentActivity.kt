/*
 * Hosts a payment page either in an in-app WebView or in an external browser and reports the
 * outcome as this activity's result. A navigation counts as a return when its URL, resolved within
 * this app's package, reaches this activity; the URL then goes back with RESULT_OK. In browser
 * mode, a flag set on launch ends the activity as interrupted once it regains focus without a
 * return intent having arrived. Callers build the launch intent with newLaunchIntent and turn the
 * result into a Result with createResult.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.webpayment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import nz.co.garlerex.android.movie.abc.R

/**
 * Shows a payment provider's page and returns when the page sends the member to the app's
 * payment scheme. With a custom tab the page opens in the browser, and the scheme brings the
 * member back through [onNewIntent]; coming back without it counts as interrupted.
 */
class WebPaymentActivity : AppCompatActivity() {

    /**
     * True from the browser launch until onNewIntent clears it; while it is true, regaining window
     * focus ends the flow as interrupted. It is set only on first creation, when
     * savedInstanceState is null.
     */
    private var leftForBrowser = false

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra(EXTRA_URL)
        // With no URL there is nothing to show, so the activity finishes with RESULT_FAILED, which
        // createResult maps to Failed.
        if (url == null) {
            finishWith(RESULT_FAILED, null)
            return
        }
        if (intent.getBooleanExtra(EXTRA_USE_CUSTOM_TAB, false)) {
            // A recreated activity skips the launch so the browser is not opened a second time.
            if (savedInstanceState == null) {
                leftForBrowser = true
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
            // Browser mode sets no layout, so there is no web_view and onSaveInstanceState saves
            // nothing.
            return
        }
        setContentView(R.layout.activity_webview_with_progress)
        val progress = checkNotNull(findViewById<View>(android.R.id.progress))
        val webView = checkNotNull(findViewById<WebView>(R.id.web_view))
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            // Returning true stops the WebView from loading a return URL; for any other address
            // handleReturn gives false and the WebView loads the page itself.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                handleReturn(request.url.toString())

            override fun onPageFinished(view: WebView, url: String) {
                // The progress view is hidden after the first finished page and nothing shows it
                // again.
                progress.visibility = View.GONE
            }
        }
        // Restoring brings back the page history stored by onSaveInstanceState.
        if (savedInstanceState == null) webView.loadUrl(url) else webView.restoreState(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The flag is cleared first so the focus checks do not also finish the activity.
        leftForBrowser = false
        val data = intent.dataString
        // An intent without data, or one whose URL is not a return, ends the flow as interrupted.
        if (data == null || !handleReturn(data)) finishWith(RESULT_INTERRUPTED, null)
    }

    override fun onResume() {
        super.onResume()
        // Finishes only if the window already has focus; when focus comes later,
        // onWindowFocusChanged makes the same check. isFinishing skips a second finish after a
        // result has been set.
        if (leftForBrowser && !isFinishing && hasWindowFocus()) finishWith(RESULT_INTERRUPTED, null)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus && leftForBrowser && !isFinishing) finishWith(RESULT_INTERRUPTED, null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        findViewById<WebView>(R.id.web_view)?.saveState(outState)
    }

    /** A return is an address that the manifest hands to this activity: the app's payment scheme, Masterpass's return address. */
    private fun handleReturn(url: String): Boolean {
        // The URL becomes a VIEW intent limited to this package, so the manifest's intent filters
        // decide whether it counts as a return.
        val takers = packageManager.queryIntentActivities(Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(packageName), 0)
        if (takers.none { it.activityInfo.name == javaClass.name }) return false
        finishWith(Activity.RESULT_OK, Intent().putExtra(EXTRA_RETURN_URL, url))
        return true
    }

    private fun finishWith(resultCode: Int, data: Intent?) {
        // The result is set before finish so that the caller receives it.
        setResult(resultCode, data)
        finish()
    }

    /**
     * How the page ended: a [returnUrl] on success, else an [error].
     */
    data class Result(val returnUrl: String?, val error: Error?) {
        enum class Error {
            Cancelled,
            Interrupted,
            Failed
        }
    }

    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_USE_CUSTOM_TAB = "useCustomTab"
        private const val EXTRA_RETURN_URL = "returnUrl"
        private const val RESULT_FAILED = 3
        private const val RESULT_INTERRUPTED = 4

        /**
         * A null useCustomTab is stored as false, meaning the WebView is used.
         */
        fun newLaunchIntent(context: Context, url: String, useCustomTab: Boolean?): Intent =
            Intent(context, WebPaymentActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_USE_CUSTOM_TAB, useCustomTab == true)

        /**
         * RESULT_OK without a URL becomes Failed. A back press finishes with the default
         * RESULT_CANCELED, which maps to Cancelled. RESULT_FAILED (3) and any unknown code fall
         * through to Failed.
         */
        fun createResult(resultCode: Int, data: Intent?): Result {
            val returnUrl = data?.getStringExtra(EXTRA_RETURN_URL)
            return when {
                resultCode == Activity.RESULT_OK && returnUrl != null -> Result(returnUrl, null)
                resultCode == Activity.RESULT_CANCELED -> Result(null, Result.Error.Cancelled)
                resultCode == RESULT_INTERRUPTED -> Result(null, Result.Error.Interrupted)
                else -> Result(null, Result.Error.Failed)
            }
        }
    }
}
