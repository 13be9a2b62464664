/*
 * WebView that copies every non-null touch event into a channel before the normal WebView handling
 * runs, and exposes the listener it was built with.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

public final class ListenableWebView extends WebView {
    public final EventChannel touchChannel;
    public final ClickableWidget.WebViewListener webViewListener;

    public ListenableWebView(Context context, ClickableWidget.WebViewListener listener) {
        super(context);
        Checks.checkParameterNotNull(context, "context");
        this.webViewListener = listener;
        // A capacity of Integer.MAX_VALUE leaves the buffer effectively unbounded, so offer can
        // accept events without waiting for a reader.
        this.touchChannel = ChannelFactory.create(Integer.MAX_VALUE, 6, null);
    }

    public final ScriptInterface getJavascriptInterface() {
        return new ScriptInterface();
    }

    public final ClickableWidget.WebViewListener getWebViewListener() {
        return this.webViewListener;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (event != null) {
            this.touchChannel.offer(event);
            TaskDispatcher dispatcher = TaskDispatchers.defaultDispatcher;
        }
        // The parent's result is still returned, so scrolling and taps behave as in a plain
        // WebView.
        return super.onTouchEvent(event);
    }

    public final class ScriptInterface {}
}
