package unnamed;

import kotlin.text.StringsKt;

/** Text helpers under the names their callers use; each hands on to kotlin.text.StringsKt. */
public final class Strings {
    private Strings() {
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static String build(String first, String second, String third) {
        return first + second + third;
    }
}
