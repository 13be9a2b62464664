package unnamed;

import kotlin.collections.CollectionsKt;

/** CollectionsKt.collectionSizeOrDefault under its shrunk name. */
public final class zs0 {
    private zs0() {
    }

    public static int j(Iterable<?> iterable, int fallback) {
        return CollectionsKt.collectionSizeOrDefault(iterable, fallback);
    }
}
