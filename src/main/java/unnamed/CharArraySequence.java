/*
 * Exposes a char array as a CharSequence without copying it at construction, so later writes to
 * the array show through charAt. The public length starts at the array length and bounds what
 * subSequence and toString return.
 */
package unnamed;

public final class CharArraySequence implements CharSequence {
    public final char[] buffer;
    public int length;

    public CharArraySequence(char[] buffer) {
        Checks.checkNotNull(buffer, "buffer");
        this.buffer = buffer;
        this.length = buffer.length;
    }

    @Override
    public char charAt(int index) {
        return this.buffer[index];
    }

    @Override
    public int length() {
        return this.length;
    }

    @Override
    public CharSequence subSequence(int startIndex, int endIndex) {
        // Only the end is clamped: length 5 with endIndex 9 gives endIndex 5. startIndex is passed
        // on unchanged.
        endIndex = Math.min(endIndex, this.length);
        return StringSupport.stringOf(this.buffer, startIndex, endIndex);
    }

    @Override
    public String toString() {
        char[] chars = this.buffer;
        int currentLength = this.length;
        int end = Math.min(currentLength, currentLength);
        return StringSupport.stringOf(chars, 0, end);
    }
}
