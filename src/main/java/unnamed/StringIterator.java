/*
 * String iterator that forwards to a delegate iterator. The delegate is either the keys of a
 * zzau's map (kind 2) or a holder's item list (kind 3). The kind-only constructor sets no
 * delegate. Every kind acts the same: hasNext and next forward with a String cast, and remove
 * always throws.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzau;

import java.util.Iterator;

public final class StringIterator implements Iterator {
    public final int kind;
    public Iterator delegate;

    /**
     * Leaves delegate null, so hasNext and next throw NullPointerException until a delegate is
     * assigned.
     */
    public StringIterator(int kind) {
        this.kind = kind;
    }

    public StringIterator(zzau params) {
        this.kind = 2;
        this.delegate = params.a.keySet().iterator();
    }

    public StringIterator(StringListHolder holder) {
        this.kind = 3;
        this.delegate = holder.items.iterator();
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            default:
                return this.delegate.hasNext();
            case 1:
                return this.delegate.hasNext();
            case 0:
                return this.delegate.hasNext();
            case 2:
                return this.delegate.hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            default:
                // Non-string elements fail here with ClassCastException.
                return (String) this.delegate.next();
            case 1:
                return (String) this.delegate.next();
            case 0:
                return (String) this.delegate.next();
            case 2:
                return (String) this.delegate.next();
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            default:
                throw new UnsupportedOperationException();
            case 1:
                throw new UnsupportedOperationException();
            case 0:
                throw new UnsupportedOperationException();
            case 2:
                // Only kind 2 gives an error message; every other kind, including 3, throws
                // without one.
                throw new UnsupportedOperationException("Remove not supported");
        }
    }
}
