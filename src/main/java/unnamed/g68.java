package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** kotlin.enums.EnumEntriesKt under its shrunk name. */
public final class g68 {
    private g68() {
    }

    public static <E extends Enum<E>> EnumEntries<E> a(E[] values) {
        return EnumEntriesKt.enumEntries(values);
    }
}
