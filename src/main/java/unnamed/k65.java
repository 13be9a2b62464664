package unnamed;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

/** CollectionsKt.convertToListIfNotCollection under its shrunk name. */
public final class k65 {
    private k65() {
    }

    public static <T> Collection<T> e(Iterable<? extends T> iterable) {
        return CollectionsKt.convertToListIfNotCollection(iterable);
    }
}
