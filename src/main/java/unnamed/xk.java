package unnamed;

import java.util.List;

import kotlin.collections.ArraysKt;

/** kotlin.collections.ArraysKt under its shrunk name and member names. */
public final class xk {
    private xk() {
    }

    public static <T> boolean c(T[] array, T element) {
        return ArraysKt.contains(array, element);
    }

    public static <T> List<T> j(T[] array) {
        return ArraysKt.filterNotNull(array);
    }

    public static <T> List<T> o(T[] array) {
        return ArraysKt.toList(array);
    }
}
