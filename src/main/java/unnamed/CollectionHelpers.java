package unnamed;

import com.google.common.base.Predicate;
import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class CollectionHelpers {
    public static void addAllTo(Iterable iterable, AbstractCollection abstractCollection) {
        if (iterable instanceof Collection) {
            abstractCollection.addAll((Collection) iterable);
            return;
        }
        iterable.getClass();
        IteratorHelpers.addAll(abstractCollection, iterable.iterator());
    }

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
}
