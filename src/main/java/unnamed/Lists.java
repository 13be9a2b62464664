package unnamed;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

/** List helpers under the names and argument orders their callers use; each hands on to CollectionsKt. */
public final class Lists {
    private Lists() {
    }

    public static <T> List<T> listOf(T element) {
        return CollectionsKt.listOf(element);
    }

    public static <T> List<T> take(int count, Iterable<? extends T> iterable) {
        return CollectionsKt.take(iterable, count);
    }

    public static <T> List<T> sortedWith(Comparator<? super T> comparator, Iterable<? extends T> iterable) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }
}
