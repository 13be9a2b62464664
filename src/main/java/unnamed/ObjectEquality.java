package unnamed;

import io.reactivex.functions.BiPredicate;
import io.reactivex.internal.functions.ObjectHelper;

/** RxJava's null-safe equality predicate under the name its callers use. */
public final class ObjectEquality {
    public static final BiPredicate EQUALS = ObjectHelper.equalsPredicate();

    private ObjectEquality() {
    }
}
