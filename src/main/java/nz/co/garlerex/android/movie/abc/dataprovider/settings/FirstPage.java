/*
 * Lists the screens the app can start on and parses a setting string into one of them, falling
 * back to a caller-given default.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings;

import java.util.Locale;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum FirstPage {
    NONE,
    CINEMAS,
    MOVIES,
    ADVERTISING,
    FOODANDBEVERAGE;

    /**
     * Kotlin enum entries list built once from values() and returned by getEntries.
     */
    private static final EnumEntries<FirstPage> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<FirstPage> getEntries() {
        return ENTRIES;
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final FirstPage parse(String s, FirstPage defaultValue) {
            Intrinsics.checkNotNullParameter(s, "s");
            Intrinsics.checkNotNullParameter(defaultValue, "defaultValue");
            try {
                Locale locale = Locale.ENGLISH;
                Intrinsics.checkNotNullExpressionValue(locale, "ENGLISH");
                // Uppercasing with a fixed English locale keeps the match independent of the
                // device locale; "movies" becomes MOVIES, while "food" matches no constant, so
                // valueOf throws and the default is returned.
                String s1 = s.toUpperCase(locale);
                Intrinsics.checkNotNullExpressionValue(s1, "this as java.lang.String).toUpperCase(locale)");
                return FirstPage.valueOf(s1);
            } catch (Exception ex) {
                return defaultValue;
            }
        }
    }
}
