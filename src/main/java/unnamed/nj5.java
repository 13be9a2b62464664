package unnamed;

import kotlin.text.StringsKt;

/** StringsKt.trim under its shrunk name. */
public final class nj5 {
    private nj5() {
    }

    public static CharSequence R(CharSequence text) {
        return StringsKt.trim(text);
    }
}
