package unnamed;

import kotlin.comparisons.ComparisonsKt;

/** ComparisonsKt.compareValues under its shrunk name. */
public final class uu7 {
    private uu7() {
    }

    public static <T extends Comparable<?>> int a(T first, T second) {
        return ComparisonsKt.compareValues(first, second);
    }
}
