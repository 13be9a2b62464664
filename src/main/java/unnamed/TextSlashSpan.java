/*
 * Draws a text range as the same text followed by " / ". It reports a width that includes the
 * added characters, so layout reserves room for them.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * Draws the spanned text followed by a slash separator.
 */
public class TextSlashSpan extends ReplacementSpan {
    @Override
    public final void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        String newText = text.subSequence(start, end) + " / ";
        canvas.drawText(newText, x, y, paint);
    }

    @Override
    public final int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fm) {
        // Width is two spaces plus a slash plus the range. For example, a space of 4, a slash of 5
        // and text of 40 give 53 pixels, with any fraction truncated by the cast.
        float padding = paint.measureText(" ", 0, 1) * 2;
        float slash = paint.measureText("/", 0, 1);
        float textWidth = paint.measureText(text, start, end);
        return (int) (padding + slash + textWidth);
    }
}
