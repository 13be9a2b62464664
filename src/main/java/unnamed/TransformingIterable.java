package unnamed;

import java.util.Iterator;

public final class TransformingIterable extends IterableBase {
    public final Iterable source;
    public final Filter transform;

    public TransformingIterable(Iterable iterable, Filter filter) {
        this.source = iterable;
        this.transform = filter;
    }

    @Override
    public final Iterator iterator() {
        Iterator iterator = this.source.iterator();
        Filter transform = this.transform;
        return new TransformedIterator(iterator, transform);
    }
}
