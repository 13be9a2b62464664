package unnamed;

import com.google.common.base.Predicate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds FilterSequence objects from a pair of predicates or from any iterable, copying the items
 * into a list first.
 */
public abstract class Sequences {
    public static FilterSequence ofPair(Predicate first, Predicate second) {
        // The getClass calls reject a null predicate with NullPointerException before the list is
        // built.
        first.getClass();
        second.getClass();
        List list = Arrays.asList(new Predicate[]{first, second});
        return new FilterSequence(list, null);
    }

    public static FilterSequence fromIterable(Iterable iterable) {
        ArrayList arrayList = new ArrayList<>();
        for (Object obj : iterable) {
            // Each element is null-checked as it is copied, so a null element throws partway
            // through and no sequence is returned.
            obj.getClass();
            arrayList.add(obj);
        }
        return new FilterSequence(arrayList, null);
    }
}
