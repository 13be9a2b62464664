package unnamed;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;

/** Guava predicate combinators under the names their callers use. */
public final class Filters {
    private Filters() {
    }

    public static <T> Predicate<T> and(Predicate<? super T> first, Predicate<? super T> second) {
        return Predicates.and(first, second);
    }
}
