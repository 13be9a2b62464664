/*
 * Wraps another Ordering so that null sorts after every non-null value. Non-null pairs go to the
 * wrapped ordering, and equality and hashing follow it too.
 */
package unnamed;

import java.io.Serializable;

public final class NullsLastOrdering extends Ordering implements Serializable {
    private static final long serialVersionUID = 0;
    final Ordering ordering;

    public NullsLastOrdering(Ordering ordering) {
        this.ordering = ordering;
    }

    @Override // java.util.Comparator
    public int compare(Object t, Object t2) {
        // The identity check comes first, so two nulls compare equal. After that, compare(null, x)
        // is 1 and compare(x, null) is -1.
        if (t == t2) {
            return 0;
        }
        if (t == null) {
            return 1;
        }
        if (t2 == null) {
            return -1;
        }
        return this.ordering.compare(t, t2);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof NullsLastOrdering) {
            return this.ordering.equals(((NullsLastOrdering) obj).ordering);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.ordering.hashCode() ^ 0xc9177248;
    }

    @Override // unnamed.Ordering
    public <S> Ordering nullsFirst() {
        // Replaces this wrapper instead of stacking on it, so nulls move to the front.
        return this.ordering.nullsFirst();
    }

    @Override // unnamed.Ordering
    public <S> Ordering nullsLast() {
        return this;
    }

    @Override // unnamed.Ordering
    public <S> Ordering reverse() {
        // Reversing also flips the null position: nulls that came last now come first, ahead of
        // the reversed non-null order.
        return this.ordering.reverse().nullsFirst();
    }

    @Override
    public String toString() {
        return this.ordering + ".nullsLast()";
    }
}
