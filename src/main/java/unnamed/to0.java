package unnamed;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

/** kotlin.text.Charsets under its shrunk name. */
public final class to0 {
    public static final Charset a = Charsets.UTF_8;

    private to0() {
    }
}
