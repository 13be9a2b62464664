/*
 * WebChromeClient that shows a page's fullscreen custom view over the activity content with window
 * flag 1024 set, then removes the view and clears the flag on hide. The activity is held weakly,
 * so both view callbacks do nothing once it is gone. Popup requests get a fresh WebView with a
 * BlankWebViewClient.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

public class VideoChromeClient extends WebChromeClient {
    public static final List SAFE_SCHEMES = Arrays.asList("", "sms", "mailto");
    /**
     * The view currently added by onShowCustomView, or null when none is shown.
     */
    public View customView;
    public final WeakReference activityRef;

    public VideoChromeClient(@Nullable Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override // android.webkit.WebChromeClient
    public final Bitmap getDefaultVideoPoster() {
        // A single pixel of value 0 has zero alpha in ARGB_8888, so the poster is transparent.
        return Bitmap.createBitmap(new int[]{0}, 1, 1, Bitmap.Config.ARGB_8888);
    }

    @Override // android.webkit.WebChromeClient
    public final boolean onCreateWindow(WebView webView, boolean z, boolean z2, Message message) {
        // Returns false, declining the window, unless z2 is true and the message carries a
        // WebViewTransport to fill.
        if (!z2 || message == null || !(message.obj instanceof WebView.WebViewTransport)) {
            return false;
        }
        WebView webView2 = new WebView(webView.getContext());
        webView2.setWebViewClient(new BlankWebViewClient());
        ((WebView.WebViewTransport) message.obj).setWebView(webView2);
        message.sendToTarget();
        return true;
    }

    @Override // android.webkit.WebChromeClient
    public final void onHideCustomView() {
        Activity activity = (Activity) activityRef.get();
        if (activity == null || this.customView == null) {
            return;
        }
        activity.getWindow().clearFlags(1024);
        ((ViewGroup) this.customView.getParent()).removeView(this.customView);
        this.customView = null;
    }

    @Override // android.webkit.WebChromeClient
    public final void onShowCustomView(View view, CustomViewCallback customViewCallback) {
        Activity activity = (Activity) activityRef.get();
        if (activity == null) {
            return;
        }
        View view2 = this.customView;
        // A view that is still attached is detached first, so custom views never stack.
        if (view2 != null) {
            ((ViewGroup) view2.getParent()).removeView(this.customView);
        }
        this.customView = view;
        view.setBackgroundColor(-16777216);
        activity.getWindow().setFlags(1024, 1024);
        // A value of -1 for width and height is MATCH_PARENT, and gravity 17 is Gravity.CENTER, so
        // the black-backed view covers the window.
        activity.getWindow().addContentView(this.customView, new FrameLayout.LayoutParams(-1, -1, 17));
    }
}
