/*
 * Helpers for TextView content: rendering HTML with optional link handling, removing link
 * underlines, showing text or hiding the view when it is empty, and wrapping a string in a fixed
 * anchor.
 */
package nz.co.garlerex.android.movie.abc.ui.utils;

import android.text.Html;
import android.text.Spannable;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import android.text.TextUtils;

public class TextViewUtils {
    public static void stripUnderlines(TextView textView) {
        try {

            // If the current text is not Spannable, the cast throws and is caught below, so the
            // view is left unchanged.
            Spannable s = (Spannable) textView.getText();
            URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
            for (URLSpan span : spans) {
                int start = s.getSpanStart(span);
                int end = s.getSpanEnd(span);
                s.removeSpan(span);
                // The replacement keeps the same URL and the same start and end, so only the
                // underline styling changes.
                span = new URLSpanNoUnderline(span.getURL());
                s.setSpan(span, start, end, 0);
            }
            textView.setText(s);
        } catch (ClassCastException ignored) {
        }
    }

    public static void linkify(TextView textView, String html, LinkHandlerMovementMethod.LinkHandler handler) {
        textView.setText(Html.fromHtml(html));
        if (handler != null) {
            // Without a handler the default movement method stays, so links are rendered but not
            // routed through LinkHandlerMovementMethod.
            LinkHandlerMovementMethod movementMethod = new LinkHandlerMovementMethod(handler);
            textView.setMovementMethod(movementMethod);
        }
        // Underlines are removed last, after the HTML text has been set.
        stripUnderlines(textView);
    }

    public static void setTextAndVisibility(final TextView view, final String text) {
        setTextAndVisibility(view, text, !TextUtils.isEmpty(text));
    }

    public static void setTextAndVisibility(final TextView view, final String text, final boolean visible) {
        if (visible) {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        } else {
            // When hidden, the old text is left in place and not cleared.
            view.setVisibility(View.GONE);
        }
    }

    public static void setTextAndVisibility(final TextView view, final int integer) {
        // Only positive values show. For example, 5 shows "5", while 0 or −2 hide the view.
        setTextAndVisibility(view, String.valueOf(integer), integer > 0);
    }

    public static String wrapInAnchorTags(@NonNull final String string) {
        // Every wrapped string gets the same "#clickable" href, so a link handler cannot tell two
        // such links apart by URL alone.
        return "<a href=\"#clickable\">" + string + "</a>";
    }
}
