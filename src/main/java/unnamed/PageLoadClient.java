/*
 * WebView client for a single inbox message page. onReceivedError records an error code on the
 * owning viewer, but only when the failing URL is the message body. onPageFinished then either
 * shows that error or marks the message read and fades the content in over the progress view.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;

import java.util.HashSet;

public final class PageLoadClient extends MessageWebViewClient {
    public final WebPageViewer owner;

    public PageLoadClient(WebPageViewer viewer) {
        super();
        this.owner = viewer;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        WebPageViewer owner = this.owner;
        // A recorded error code wins even though the page reports that it finished.
        if (owner.errorCode != null) {
            owner.showError(2);
        } else {
            InboxMessage painter = owner.message;
            if (painter != null) {
                // Clearing unread locally before calling markRead means a repeated finish for the
                // same message does not mark it again.
                if (painter.unread) {
                    painter.unread = false;
                    HashSet resultList = new HashSet();
                    resultList.add(painter.messageId);
                    MessageCenterHub.shared().inbox.markRead(resultList);
                }

                View view1 = owner.contentView;
                if (view1 != null) {
                    // Content fades to fully opaque while the progress view fades out, both over
                    // 200 ms.
                    view1.animate().alpha(1.0F).setDuration(200L).setListener(null);
                }

                view1 = owner.progressView;
                if (view1 != null) {
                    view1.animate().alpha(0.0F).setDuration(200L).setListener(null);
                }
            }

        }
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        WebPageViewer owner = this.owner;
        InboxMessage message = owner.message;
        // Errors for any other URL are ignored, and a null failing URL never matches.
        if (message != null && failingUrl != null && failingUrl.equals(message.bodyUrl)) {
            owner.errorCode = errorCode;
        }
    }
}
