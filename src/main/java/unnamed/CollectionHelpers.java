/*
 * Static list and iterable helpers: a few routines written here on top of Guava, and thin wrappers
 * that forward to Kotlin's collection functions with the arguments reordered.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterators;
import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public abstract class CollectionHelpers {
    public static void addAllTo(Iterable iterable, AbstractCollection abstractCollection) {
        // A Collection is added in one addAll call; any other iterable is walked through its
        // iterator. The getClass call throws NullPointerException for a null iterable before
        // anything is added.
        if (iterable instanceof Collection) {
            abstractCollection.addAll((Collection) iterable);
            return;
        }
        iterable.getClass();
        Iterators.addAll(abstractCollection, iterable.iterator());
    }

    /**
     * Returns the list's single element. An empty list makes it.next() throw
     * NoSuchElementException. With more elements, the message shows at most five of them and then
     * ", ..." if any remain: for [1,2,3,4,5,6] the text ends "<1, 2, 3, 4, 5, ...>".
     */
    public static Object getOnlyElement(List list) {
        Iterator it = list.iterator();
        Object next = it.next();
        if (!it.hasNext()) {
            return next;
        }
        StringBuilder sb = new StringBuilder("expected one element but was: <");
        sb.append(next);
        for (int i = 0; i < 4 && it.hasNext(); i++) {
            sb.append(", ");
            sb.append(it.next());
        }
        if (it.hasNext()) {
            sb.append(", ...");
        }
        StringBuilder append = sb.append('>');
        throw new IllegalArgumentException(append.toString());
    }

    /**
     * Walks from the last index down to just above i2, removing each element that matches filter,
     * then removes every element in [i, i2) whatever it is. The element at i2 is kept and never
     * tested. Both passes run backwards so the indices still to visit stay valid. For size 6, i=1,
     * i2=3: indices 5 and 4 are tested, then 2 and 1 are removed.
     */
    public static void removeIfInRange(List list, Predicate filter, int i, int i2) {
        for (int size = list.size() - 1; size > i2; size--) {
            if (filter.apply(list.get(size))) {
                list.remove(size);
            }
        }
        int i3 = i2 - 1;
        while (i3 >= i) {
            list.remove(i3);
            i3--;
        }
    }

    public static <T> T firstOrNull(List<? extends T> list) {
        return kotlin.collections.CollectionsKt.firstOrNull(list);
    }

    /**
     * The index comes first here, unlike Kotlin's getOrNull; an index out of range yields null.
     */
    public static <T> T getOrNull(int index, List<? extends T> list) {
        return kotlin.collections.CollectionsKt.getOrNull(list, index);
    }

    public static <T> List<T> sortedWith(Comparator<? super T> comparator, Iterable<? extends T> iterable) {
        return kotlin.collections.CollectionsKt.sortedWith(iterable, comparator);
    }

    public static <T> List<T> filterNotNull(Iterable<? extends T> iterable) {
        return kotlin.collections.CollectionsKt.filterNotNull(iterable);
    }

    public static <T> List<T> toList(Iterable<? extends T> iterable) {
        return kotlin.collections.CollectionsKt.toList(iterable);
    }

    public static <T> List<T> singletonList(T element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }

    public static <T> void addAll(Iterable<? extends T> elements, Collection<? super T> destination) {
        kotlin.collections.CollectionsKt.addAll(destination, elements);
    }
}
