package unnamed;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** kotlin.collections.CollectionsKt under its shrunk name and member names, with its callers' argument orders. */
public final class gt0 {
    private gt0() {
    }

    public static <T> T B(int index, List<? extends T> list) {
        return CollectionsKt.getOrNull(list, index);
    }

    public static <T> String E(Iterable<? extends T> iterable, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1<? super T, ? extends CharSequence> transform, int defaults) {
        return unnamed.CollectionsKt.joinWithDefaults(iterable, separator, prefix, postfix, transform, defaults);
    }

    public static <T> List<T> J(Collection<? extends T> collection, Iterable<? extends T> elements) {
        return CollectionsKt.plus(collection, elements);
    }

    public static <T> List<T> P(Comparator<? super T> comparator, Iterable<? extends T> iterable) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    public static <T> List<T> W(Iterable<? extends T> iterable) {
        return CollectionsKt.toList(iterable);
    }

    public static <T> List<T> X(Iterable<? extends T> iterable) {
        return CollectionsKt.toMutableList(iterable);
    }

    public static <T> void o(Iterable<? extends T> elements, Collection<? super T> destination) {
        CollectionsKt.addAll(destination, elements);
    }

    public static <T> List<T> q(Iterable<? extends T> iterable) {
        return CollectionsKt.toList(iterable);
    }

    public static <T> boolean r(T element, Iterable<? extends T> iterable) {
        return CollectionsKt.contains(iterable, element);
    }

    public static <T> T z(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }
}
