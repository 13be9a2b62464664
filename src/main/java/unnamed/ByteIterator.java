/*
 * Walks a byte string from index 0 up to the size it had at construction, returning one byte per
 * call.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class ByteIterator extends AbstractByteIterator {
    public final ByteString bytes;
    public int position;
    public final int limit;

    public ByteIterator(ByteString bytes) {
        this.bytes = bytes;
        this.position = 0;
        limit = bytes.size();
    }

    @Override
    public final boolean hasNext() {
        return position < limit;
    }

    @Override
    public final byte nextByte() {
        int i = position;
        // Past the end it throws instead of reading. For example, with limit 3 the fourth call
        // fails.
        if (i >= limit) {
            throw new NoSuchElementException();
        }
        position = i + 1;
        return bytes.internalByteAt(i);
    }
}
