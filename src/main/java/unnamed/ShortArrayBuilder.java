/*
 * Growable short buffer that starts from a given array, treating all of its elements as filled,
 * and copies out only the filled part.
 */
package unnamed;

import java.util.Arrays;

public final class ShortArrayBuilder extends AbstractGrowableBuffer {
    public short[] buffer;
    public int size;

    /**
     * The given array is adopted, not copied, until growth replaces it; the capacity is then
     * raised to at least 10 while size keeps the original length.
     */
    public ShortArrayBuilder(short[] bufferWithData) {
        Checks.checkNotNullParameter(bufferWithData, "bufferWithData");
        this.buffer = bufferWithData;
        this.size = bufferWithData.length;
        ensureCapacity(10);
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public final void ensureCapacity(int requiredCapacity) {
        short[] sArr = this.buffer;
        // Grows to the larger of twice the length and the request: length 3 asked for 10 doubles
        // to 6 and takes 10; length 0 also takes 10; length 12 does not grow.
        if (sArr.length < requiredCapacity) {
            int doubled = sArr.length * 2;
            short[] copyOf = Arrays.copyOf(sArr, requiredCapacity < doubled ? doubled : requiredCapacity);
            Checks.checkNotNullExpressionValue(copyOf, "copyOf(this, newSize)");
            this.buffer = copyOf;
        }
    }

    @Override
    public final Object toArray() {
        // Copies only the first size elements, so spare capacity never appears in the result.
        short[] copyOf = Arrays.copyOf(this.buffer, this.size);
        Checks.checkNotNullExpressionValue(copyOf, "copyOf(this, newSize)");
        return copyOf;
    }
}
