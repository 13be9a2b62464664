package unnamed;

import com.google.common.base.Predicate;
import java.util.Iterator;

public final class TransformingIterable extends IterableBase {
    public final Iterable source;
    public final Predicate transform;

    public TransformingIterable(Iterable iterable, Predicate filter) {
        this.source = iterable;
        this.transform = filter;
    }

    @Override
    public final Iterator iterator() {
        Iterator iterator = this.source.iterator();
        Predicate transform = this.transform;
        return new TransformedIterator(iterator, transform);
    }
}
