/*
 * Static helpers that read theme and style attributes into view settings and walk a view's context
 * chain up to its activity.
 */
package nz.co.garlerex.android.movie.abc.ui.views;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ViewUtils {

    /**
     * No instances; only the static methods are used.
     */
    private ViewUtils() {
    }

    /**
     * Colours the refresh spinner with the theme's accent colour.
     */
    public static void applyTheme(@Nullable SwipeRefreshLayout swipeRefreshLayout, @Nullable Context context) {
        if (swipeRefreshLayout == null || context == null) {
            return;
        }
        TypedValue value = new TypedValue();
        // Nothing changes when the theme does not define colorAccent.
        if (context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorAccent, value, true)) {
            // A nonzero resourceId means the attribute points at a colour resource, loaded through
            // ContextCompat; otherwise data holds the colour itself.
            int color = value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
            swipeRefreshLayout.setColorSchemeColors(color);
        }
    }

    /**
     * The activity a view is shown in, or null when its context wraps none.
     */
    @Nullable
    public static Activity getActivityFromView(View view) {
        Context context = view.getContext();
        // Unwraps wrapper layers, e.g. a theme wrapper around the activity; once the base context
        // is not a wrapper the loop ends with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Nullable
    public static Drawable getDrawableFromAttribute(@AttrRes int attribute, Context context) {
        // Resolved against the context's theme; an attribute the theme lacks gives a null
        // drawable.
        TypedArray attributes = context.obtainStyledAttributes(new int[]{attribute});
        try {
            return attributes.getDrawable(0);
        } finally {
            // Recycled in finally so the array is released even if reading the drawable throws.
            attributes.recycle();
        }
    }

    /**
     * Layout parameters with the size and margins that a style gives.
     */
    public static LinearLayout.LayoutParams getLinearLayoutParamsFromStyle(@StyleRes int style, Context context) {
        // Indexes 0 to 5 read below follow this array's order.
        int[] attrs = {android.R.attr.layout_width, android.R.attr.layout_height, android.R.attr.layout_marginStart,
                android.R.attr.layout_marginTop, android.R.attr.layout_marginEnd, android.R.attr.layout_marginBottom};
        TypedArray values = context.obtainStyledAttributes(style, attrs);
        try {
            // Width and height fall back to wrap-content when the style sets neither;
            // getLayoutDimension also accepts the match_parent and wrap_content values.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    values.getLayoutDimension(0, ViewGroup.LayoutParams.WRAP_CONTENT),
                    values.getLayoutDimension(1, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Margins the style leaves out are 0; start and end go through the relative setters so
            // they follow layout direction.
            params.setMarginStart(values.getDimensionPixelSize(2, 0));
            params.topMargin = values.getDimensionPixelSize(3, 0);
            params.setMarginEnd(values.getDimensionPixelSize(4, 0));
            params.bottomMargin = values.getDimensionPixelSize(5, 0);
            return params;
        } finally {
            values.recycle();
        }
    }
}
