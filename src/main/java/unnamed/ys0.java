package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/** kotlin.collections.CollectionsKt list builders under their shrunk names. */
public final class ys0 {
    private ys0() {
    }

    @SafeVarargs
    public static <T> ArrayList<T> a(T... elements) {
        return CollectionsKt.arrayListOf(elements);
    }

    public static <T> List<T> d(T element) {
        return CollectionsKt.listOf(element);
    }

    public static void h() {
        CollectionsKt.throwIndexOverflow();
    }
}
