package unnamed;

import kotlin.text.StringsKt;

/** A null-or-blank text check under its shrunk name, handing on to StringsKt.isBlank. */
public final class fe4 {
    private fe4() {
    }

    public static boolean a(CharSequence text) {
        return text == null || StringsKt.isBlank(text);
    }
}
