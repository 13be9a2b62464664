/*
 * Derives a divider colour from the current theme's foreground colour.
 */
package nz.co.garlerex.android.movie.abc.utils

import android.content.Context
import android.graphics.Color
import android.util.TypedValue

object ThemeUtils {

    private const val DIVIDER_ALPHA = 0x1F

    /**
     * The theme's foreground colour at 12% opacity, the usual divider colour; grey without a
     * context.
     */
    @JvmStatic
    fun resolveDividerColor(context: Context?): Int {
        val typedValue = TypedValue()
        // Falls back to light grey when there is no context or the theme does not resolve the
        // attribute.
        if (context == null || !context.theme.resolveAttribute(android.R.attr.colorForeground, typedValue, true)) {
            return Color.LTGRAY
        }
        // A colour reference gives a resourceId to look up, while a literal colour is in data.
        val foreground = if (typedValue.resourceId != 0) context.getColor(typedValue.resourceId) else typedValue.data
        // Keeps the red, green and blue and sets alpha to 0x1F, which is 31 of 255, about 12%.
        return Color.argb(DIVIDER_ALPHA, Color.red(foreground), Color.green(foreground), Color.blue(foreground))
    }
}
