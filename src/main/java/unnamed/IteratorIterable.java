/*
 * Wraps an existing iterator; every iterator() call returns that same instance.
 */
package unnamed;

import java.util.Iterator;

public final class IteratorIterable implements ElementSequence {
    public final Iterator iterator;

    public IteratorIterable(Iterator it) {
        this.iterator = it;
    }

    @Override
    public final Iterator iterator() {
        return this.iterator;
    }
}
