/*
 * A text span that draws its covered text without an underline, overriding underline set on the
 * paint.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import kotlin.jvm.internal.Intrinsics;

public final class NoUnderlineSpan extends CharacterStyle {
    @Override
    public final void updateDrawState(TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "textPaint");

        textPaint.setUnderlineText(false);
    }
}
