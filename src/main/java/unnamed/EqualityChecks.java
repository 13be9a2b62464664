package unnamed;

import io.reactivex.functions.BiPredicate;

/** RxJava's null-safe equality predicate under the name its callers use. */
public final class EqualityChecks {
    public static final BiPredicate EQUALS = ObjectEquality.EQUALS;

    private EqualityChecks() {
    }
}
