/*
 * Parses a JSON map into a default color plus a list of color options, and picks a color for the
 * current dark-mode state. Selector entries for other platforms are dropped at parse time. A
 * missing default or selector color ends parsing with a JsonException.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.urbanairship.json.JsonException;

import java.util.ArrayList;
import java.util.List;

public class ColorSelectorSet {
    public final int defaultColor;
    public final List selectors;

    public ColorSelectorSet(int i, @NonNull List<ColorOption> list) {
        this.defaultColor = i;
        this.selectors = list;
    }

    public static ColorSelectorSet parse(JsonObjectMap jsonMap) {
        try {
            // 'default' is required; if parseColor yields null, the whole set is rejected.
            Integer defaultColor = ColorParsing.parseColor(jsonMap.opt("default").optMap());
            if (defaultColor == null) {
                throw new JsonException("Failed to parse color. 'default' may not be null! json = " + jsonMap);
            }
            JsonItemList selectorArray = jsonMap.opt("selectors").optList();
            ArrayList<ColorOption> arrayList2 = new ArrayList<>(selectorArray.items.size());
            for (int i = 0; i < selectorArray.items.size(); i++) {
                JsonObjectMap selectorMap = selectorArray.get(i).optMap();
                String platformString = selectorMap.opt("platform").optString();
                // An empty or missing platform string leaves the platform null, and such selectors
                // are kept below.
                TargetPlatform platform = platformString.isEmpty() ? null : TargetPlatform.from(platformString);
                // A missing dark_mode flag counts as false, so the selector applies in light mode.
                boolean darkMode = selectorMap.opt("dark_mode").getBoolean(false);
                Integer color = ColorParsing.parseColor(selectorMap.opt("color").optMap());
                if (color == null) {
                    throw new JsonException("Failed to parse color selector. 'color' may not be null! json = '" + selectorMap + "'");
                }
                ColorOption colorSelector = new ColorOption(platform, darkMode, color);
                TargetPlatform selectorPlatform = colorSelector.platform;
                // Only Android and unspecified-platform selectors are kept, so resolveColor does
                // not need to check the platform again.
                if (selectorPlatform == TargetPlatform.ANDROID || selectorPlatform == null) {
                    arrayList2.add(colorSelector);
                }
            }
            return new ColorSelectorSet(defaultColor, arrayList2);
        } catch (Throwable thrown) {
            // Passes the checked JsonException through unchanged, without wrapping it, even though
            // parse declares no checked exception.
            throw sneakyThrow(thrown);
        }
    }

    public static ColorSelectorSet parseOptional(String str, JsonObjectMap jsonMap) {
        // A null or empty outer map, or an empty entry under the key, gives null rather than an
        // exception. A present but malformed entry still throws from parse.
        if (jsonMap == null || jsonMap.entries.isEmpty()) {
            return null;
        }
        JsonObjectMap selectorMap = jsonMap.opt(str).optMap();
        if (selectorMap.entries.isEmpty()) {
            return null;
        }
        return parse(selectorMap);
    }

    public final int resolveColor(Context context) {
        // Masks uiMode with UI_MODE_NIGHT_MASK (48) and compares with UI_MODE_NIGHT_YES (32).
        boolean isDarkMode = (context.getResources().getConfiguration().uiMode & 48) == 32;
        // Selectors are checked in JSON order and the first one whose dark-mode flag matches wins.
        // The default applies only when none match.
        for (ColorOption colorSelector : (List<ColorOption>) this.selectors) {
            if (colorSelector.darkMode == isDarkMode) {
                return colorSelector.color;
            }
        }
        return this.defaultColor;
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
