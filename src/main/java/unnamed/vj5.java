package unnamed;

import kotlin.text.StringsKt;

/** StringsKt.isBlank under its shrunk name. */
public final class vj5 {
    private vj5() {
    }

    public static boolean i(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
