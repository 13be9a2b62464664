/*
 * A growable long buffer seeded with an existing array whose values all count as content.
 * ensureCapacity replaces data with a larger copy when needed. build returns a
 * ULongArrayCollection over a copy trimmed to length.
 */
package unnamed;

import java.util.Arrays;

public final class LongBufferBuilder extends AbstractGrowableBuffer {

    public long[] data;
    public int length;

    public LongBufferBuilder(long[] bufferWithData, ConfigHolder3 configHolder3) {
        Checks.checkNotNullParameter(bufferWithData, "bufferWithData");
        this.data = bufferWithData;
        // length starts at the full seed length, and ensureCapacity(10) then makes room for at
        // least 10. For example, a 3-value seed grows to 10 slots, since 10 is more than 3 * 2.
        this.length = bufferWithData.length;
        ensureCapacity(10);
    }

    @Override
    public final Object build() {
        // Copying to length drops the spare capacity, so the result holds exactly length values in
        // an array separate from data.
        long[] jArrCopyOf = Arrays.copyOf(this.data, this.length);
        Checks.checkNotNullExpressionValue(jArrCopyOf, "copyOf(this, newSize)");
        return new ULongArrayCollection(jArrCopyOf);
    }

    @Override
    public final void ensureCapacity(int requiredCapacity) {
        long[] jArr = this.data;
        if (jArr.length < requiredCapacity) {
            // The new size is the larger of double the current size and the request. For example,
            // size 8 asked for 9 grows to 16, and size 4 asked for 20 grows to 20. If doubling
            // overflows to a negative number, the request is used as is.
            int length = jArr.length * 2;
            if (requiredCapacity < length) {
                requiredCapacity = length;
            }
            long[] jArrCopyOf = Arrays.copyOf(jArr, requiredCapacity);
            Checks.checkNotNullExpressionValue(jArrCopyOf, "copyOf(this, newSize)");
            this.data = jArrCopyOf;
        }
    }

    @Override
    public final int size() {
        return this.length;
    }
}
