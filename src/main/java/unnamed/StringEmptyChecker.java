package unnamed;

import android.text.TextUtils;

/** Empty-text checks under the names their callers use; each hands on to TextUtils.isEmpty. */
public final class StringEmptyChecker {
    private StringEmptyChecker() {
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean a(CharSequence text) {
        return TextUtils.isEmpty(text);
    }
}
