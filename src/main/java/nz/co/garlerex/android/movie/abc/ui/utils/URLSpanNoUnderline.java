/*
 * A URLSpan that keeps the default link drawing but turns off the underline. The super call has to
 * run first, or it would set the underline again.
 */
package nz.co.garlerex.android.movie.abc.ui.utils;

import android.text.TextPaint;
import android.text.style.URLSpan;

/**
 * A link span drawn without an underline.
 */
public class URLSpanNoUnderline extends URLSpan {
    public URLSpanNoUnderline(String url) {
        super(url);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
