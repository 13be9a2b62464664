package nz.co.garlerex.android.movie.abc.ui.utils;

import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import unnamed.Checks;
import unnamed.RangeUtils;
import unnamed.TextRange;

public final class SpannableHelperKt {

    public static final void applySmallerSize(SpannableString $this$applySmallerSize, TextRange range) {
        Checks.checkNotNullParameter($this$applySmallerSize, "<this>");
        // A null or empty range leaves the text unchanged.
        if (range != null && RangeUtils.length(range) > 0) {
            // 0.875 is seven eighths of the surrounding size, e.g. 16sp text becomes 14sp.
            // Exclusive bounds keep text inserted at either edge unshrunk.
            $this$applySmallerSize.setSpan(new RelativeSizeSpan(0.875f), range.start, range.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
