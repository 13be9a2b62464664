/*
 * Iterable whose iterator is picked by kind. 0 returns EmptyIteratorHolder.instance, 1 returns
 * SharedExecutors.ioExecutor, and any other kind returns DefaultIteratorHolder.instance.
 */
package unnamed;

import java.util.Iterator;

public final class IteratorProvider2 implements Iterable {
    
    public final int kind;

    public IteratorProvider2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 0:
                return EmptyIteratorHolder.instance;
            case 1:
                return SharedExecutors.ioExecutor;
            default:
                return DefaultIteratorHolder.instance;
        }
    }
}
