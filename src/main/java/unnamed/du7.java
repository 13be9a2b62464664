package unnamed;

import java.util.Collection;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;

/** Guava's Collections2.filter under its shrunk name. */
public final class du7 {
    private du7() {
    }

    public static <E> Collection<E> a(Collection<E> unfiltered, Predicate<? super E> predicate) {
        return Collections2.filter(unfiltered, predicate);
    }
}
