package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** List builders under the names their callers use; each hands on to CollectionsKt.listOf. */
public final class ListFactory {
    private ListFactory() {
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    @SafeVarargs
    public static <T> List<T> ofArray(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    public static <T> List<T> ofSingle(T element) {
        return CollectionsKt.listOf(element);
    }
}
