/*
 * Lazy FluentIterable view that yields only those source elements that the transform predicate
 * accepts.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Iterators;
import java.util.Iterator;

public final class TransformingIterable<T> extends FluentIterable<T> {
    public final Iterable<T> source;
    public final Predicate<? super T> transform;

    public TransformingIterable(Iterable<T> iterable, Predicate<? super T> filter) {
        this.source = iterable;
        this.transform = filter;
    }

    @Override
    public final Iterator<T> iterator() {
        Iterator<T> iterator = this.source.iterator();
        Predicate<? super T> transform = this.transform;
        // Each call filters a fresh source iterator with Guava's Iterators.filter, so later
        // changes to the source are seen and no elements are copied.
        return Iterators.filter(iterator, transform);
    }
}
