package unnamed;

import java.util.Comparator;

import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;

/** Text helpers under the names their callers use; each hands on to kotlin.text.StringsKt. */
public final class StringSupport {
    private StringSupport() {
    }

    public static String replace(String text, String oldValue, String newValue, boolean ignoreCase) {
        return StringsKt.replace(text, oldValue, newValue, ignoreCase);
    }

    public static Integer toIntOrNull(String text) {
        return StringsKt.toIntOrNull(text);
    }

    public static int parseInt(String text) {
        return Integer.parseInt(text);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** String.CASE_INSENSITIVE_ORDER, as the settings maps and name orderings of the app use it. */
    public static Comparator<String> comparator() {
        return StringsKt.getCASE_INSENSITIVE_ORDER(StringCompanionObject.INSTANCE);
    }

    public static Comparator<String> stringOrder() {
        return StringsKt.getCASE_INSENSITIVE_ORDER(StringCompanionObject.INSTANCE);
    }
}
