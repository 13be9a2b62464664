package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class Sequences {
    public static FilterSequence ofPair(Filter first, Filter second) {
        first.getClass();
        second.getClass();
        List list = Arrays.asList(new Filter[]{first, second});
        return new FilterSequence(list, null);
    }

    public static FilterSequence fromIterable(Iterable iterable) {
        ArrayList arrayList = new ArrayList<>();
        for (Object obj : iterable) {
            obj.getClass();
            arrayList.add(obj);
        }
        return new FilterSequence(arrayList, null);
    }
}
