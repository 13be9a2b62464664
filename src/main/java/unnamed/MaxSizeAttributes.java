/*
 * Reads optional maximum width and height, in pixels, from a view's layout attributes and theme.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class MaxSizeAttributes {
    public int maxHeight;
    public int maxWidth;

    /**
     * With null attributes, or when an attribute is unset, the size stays 0; the TypedArray is
     * recycled after both reads, so it must not be used afterwards.
     */
    public MaxSizeAttributes(Context context, AttributeSet attributes, int defStyleAttr, int defStyleRes) {
        Checks.checkNotNullParameter(context, "context");
        if (attributes != null) {
            Resources.Theme currentTheme = context.getTheme();
            TypedArray currentTheme2 = currentTheme.obtainStyledAttributes(attributes, R2.UrbanAirshipLayout, defStyleAttr, defStyleRes);
            Checks.checkNotNullExpressionValue(currentTheme2, "obtainStyledAttributes(...)");
            this.maxWidth = currentTheme2.getDimensionPixelSize(R2.UrbanAirshipLayout_urbanAirshipMaxWidth, 0);
            this.maxHeight = currentTheme2.getDimensionPixelSize(R2.UrbanAirshipLayout_urbanAirshipMaxHeight, 0);
            currentTheme2.recycle();
        }
    }
}
