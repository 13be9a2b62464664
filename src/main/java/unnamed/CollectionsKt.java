package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

/**
 * kotlin.collections.CollectionsKt under the names and argument orders its callers use. Where a
 * caller passes a mask of defaulted arguments (as the compiler's $default bridges take it), a set
 * bit means the default.
 */
public final class CollectionsKt {
    private CollectionsKt() {
    }

    public static <T> void addAll(Iterable<? extends T> elements, Collection<? super T> destination) {
        kotlin.collections.CollectionsKt.addAll(destination, elements);
    }

    public static <T> Iterable<T> asIterable(Iterable<T> iterable) {
        return iterable;
    }

    public static <T> boolean contains(T element, Iterable<? extends T> iterable) {
        return kotlin.collections.CollectionsKt.contains(iterable, element);
    }

    public static <T> Collection<T> convertToListIfNotCollection(Iterable<? extends T> iterable) {
        return kotlin.collections.CollectionsKt.convertToListIfNotCollection(iterable);
    }

    public static <T> List<T> distinct(Iterable<? extends T> iterable) {
        return kotlin.collections.CollectionsKt.distinct(iterable);
    }

    public static <T> List<T> filterNotNull(Iterable<? extends T> iterable) {
        return kotlin.collections.CollectionsKt.filterNotNull(iterable);
    }

    public static <T> T first(Iterable<? extends T> iterable) {
        return kotlin.collections.CollectionsKt.first(iterable);
    }

    public static <T> T firstOrNull(Iterable<? extends T> iterable) {
        return kotlin.collections.CollectionsKt.firstOrNull(iterable);
    }

    public static <T> T getOrNull(int index, List<? extends T> list) {
        return kotlin.collections.CollectionsKt.getOrNull(list, index);
    }

    public static <T> String joinToString(Iterable<? extends T> iterable, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1<? super T, ? extends CharSequence> transform, int defaults) {
        return joinWithDefaults(iterable, separator, prefix, postfix, transform, defaults);
    }

    public static <T extends Comparable<? super T>> T minOrNull(Iterable<? extends T> iterable) {
        return kotlin.collections.CollectionsKt.minOrNull(iterable);
    }

    /**
     * A collection first gets the second argument appended (its elements when it is iterable);
     * an element first is appended to the collection that follows it.
     */
    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> plus(Object first, Object second) {
        if (!(first instanceof Collection)) {
            ArrayList<T> result = new ArrayList<>((Collection<T>) second);
            result.add((T) first);
            return result;
        }
        ArrayList<T> result = new ArrayList<>((Collection<T>) first);
        if (second instanceof Iterable) {
            kotlin.collections.CollectionsKt.addAll(result, (Iterable<T>) second);
        } else {
            result.add((T) second);
        }
        return result;
    }

    public static <T> List<T> J(Collection<? extends T> collection, Iterable<? extends T> elements) {
        return kotlin.collections.CollectionsKt.plus(collection, elements);
    }

    public static <T extends Comparable<? super T>> List<T> sorted(Iterable<? extends T> iterable) {
        return kotlin.collections.CollectionsKt.sorted(iterable);
    }

    public static <T> List<T> sortedWith(Comparator<? super T> comparator, Iterable<? extends T> iterable) {
        return kotlin.collections.CollectionsKt.sortedWith(iterable, comparator);
    }

    public static <T> List<T> toList(Iterable<? extends T> iterable) {
        return kotlin.collections.CollectionsKt.toList(iterable);
    }

    public static <T> List<T> toMutableList(Iterable<? extends T> iterable) {
        return kotlin.collections.CollectionsKt.toMutableList(iterable);
    }

    public static <T> Set<T> toMutableSet(Iterable<? extends T> iterable) {
        return kotlin.collections.CollectionsKt.toMutableSet(iterable);
    }

    public static <T> Set<T> toSet(Iterable<? extends T> iterable) {
        return kotlin.collections.CollectionsKt.toSet(iterable);
    }

    static <T> String joinWithDefaults(Iterable<? extends T> iterable, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1<? super T, ? extends CharSequence> transform, int defaults) {
        return kotlin.collections.CollectionsKt.joinToString(iterable,
                (defaults & 1) != 0 ? ", " : separator,
                (defaults & 2) != 0 ? "" : prefix,
                (defaults & 4) != 0 ? "" : postfix,
                -1, "...",
                (defaults & 32) != 0 ? null : transform);
    }
}
