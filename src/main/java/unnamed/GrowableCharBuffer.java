/*
 * Accumulates strings into a char array first taken from a shared pool, growing it on demand, and
 * returns the filled prefix as a String.
 */
package unnamed;

import java.util.Arrays;

public final class GrowableCharBuffer implements TextAppendable {

    public int length;
    public char[] buffer = CharBufferPool.SHARED.take(128);

    public final void ensureCapacity(int used, int extra) {
        int required = extra + used;
        char[] current = this.buffer;
        // Grows even on an exact fit; the new size is the larger of used*2 and required, so with
        // used 100 and extra 40 on a 128 array it becomes 200.
        if (current.length <= required) {
            int doubled = used * 2;
            char[] grown = Arrays.copyOf(current, required < doubled ? doubled : required);
            Checks.checkNotNullExpressionValue(grown, "copyOf(this, newSize)");
            this.buffer = grown;
        }
    }

    public final void append(String text) {
        Checks.checkNotNullParameter(text, "text");
        int count = text.length();
        if (count == 0) {
            return;
        }
        ensureCapacity(this.length, count);
        char[] buf = this.buffer;
        int offset = this.length;
        text.getChars(0, text.length(), buf, offset);
        this.length += count;
    }

    @Override
    public final String toString() {
        return new String(this.buffer, 0, this.length);
    }

}
