/*
 * Shrinks part of a SpannableString to 0.875 of the surrounding text size, for an inclusive
 * character range.
 */
package nz.co.garlerex.android.movie.abc.ui.utils;

import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

public final class SpannableHelperKt {

    public static final void applySmallerSize(SpannableString spannable, IntRange range) {
        Intrinsics.checkNotNullParameter(spannable, "<this>");
        if (range != null && !range.isEmpty()) {
            // IntRange is inclusive but span ends are exclusive, hence last + 1. For example,
            // range 0..3 spans chars 0–3 with end 4, and 16sp text there becomes 14sp.
            spannable.setSpan(new RelativeSizeSpan(0.875f), range.getFirst(), range.getLast() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
