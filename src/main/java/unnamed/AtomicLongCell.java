/*
 * Wraps a single volatile long and updates it atomically through Unsafe compare-and-swap, at a
 * field offset resolved once when the class initializes. Any failure to get Unsafe or to find the
 * field becomes an Error, so the class cannot load without a usable offset.
 */
package unnamed;

import sun.misc.Unsafe;

public final class AtomicLongCell {

    public static final Unsafe UNSAFE;
    public static final long VALUE_OFFSET;

    static {
        try {
            UNSAFE = UnsafeAccess.getUnsafe();
            Class<?> ak = AtomicLongCell.class;
            VALUE_OFFSET = UNSAFE.objectFieldOffset
                (ak.getDeclaredField("a"));
        } catch (Exception e) {
            throw new Error(e);
        }
    }

    // Looked up by name for the field offset above.
    public volatile long a;

    public AtomicLongCell(long initialValue) {
        a = initialValue;
    }

    /**
     * Writes update only when a still equals expect, and reports whether it did. With a at 5,
     * compareAndSet(4, 9) returns false and leaves 5.
     */
    public final boolean compareAndSet(long expect, long update) {
        return UNSAFE.compareAndSwapLong(this, VALUE_OFFSET, expect, update);
    }
}
