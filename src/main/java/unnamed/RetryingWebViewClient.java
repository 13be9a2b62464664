/*
 * Web view client that shows the page and hides the progress bar after a clean load. After a load
 * that reported an error, it posts the retry task again, and the delay doubles with each failed
 * attempt. onReceivedError sets hasError and onPageFinished consumes it, so a retry happens only
 * when the error arrives before that load finishes.
 */
package unnamed;

import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public final class RetryingWebViewClient

        extends WebViewClient {
    static {
        new ClientCompanion(null);
    }

    public final ProgressBar progressBar;
    public final ReloadTask retryAction;
    /**
     * Starts at 1000 ms and doubles after each failed load, giving 1000, 2000, 4000 and so on. A
     * successful load does not reset it.
     */
    public long retryDelayMs = 1000;
    public boolean hasError;

    public RetryingWebViewClient(ReloadTask retryAction, ProgressBar progressBar) {
        this.progressBar = progressBar;
        this.retryAction = retryAction;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        Checks.requireValue(webView, "view");
        Checks.requireValue(url, "url");
        super.onPageFinished(webView, url);
        if (hasError) {
            // The page stays hidden behind the progress bar while the retry waits.
            webView.postDelayed(retryAction, retryDelayMs);
            retryDelayMs = 2 * retryDelayMs;
        } else {
            webView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
        // Cleared after either branch, so a later clean load is not treated as failed.
        hasError = false;
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        Checks.requireValue(webView, "view");
        Checks.requireValue(webResourceRequest, "request");
        Checks.requireValue(webResourceError, "error");
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        hasError = true;
    }
}
