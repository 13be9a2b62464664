/*
 * Growable float array. The constructor takes the given array as full content, ensureCapacity
 * reallocates storage when it is too small, and toArray returns a copy trimmed to size.
 */
package unnamed;

import java.util.Arrays;

public final class FloatBufferBuilder extends AbstractGrowableBuffer {
    public float[] buffer;
    public int size;

    public FloatBufferBuilder(float[] bufferWithData) {
        super();
        this.buffer = bufferWithData;
        this.size = this.buffer.length;
        // Gives at least 10 slots: a 3-element array becomes 10 slots with size still 3, and an
        // empty array also becomes 10.
        this.ensureCapacity(10);
    }

    @Override
    public final Object toArray() {
        // Slots past size are left out of the copy.
        float[] copy = Arrays.copyOf(this.buffer, this.size);
        return copy;
    }

    @Override
    public final void ensureCapacity(int requiredCapacity) {
        if (this.buffer.length < requiredCapacity) {
            float[] current = this.buffer;
            int doubled = current.length * 2;
            // Takes the larger of the request and double the length: length 10 with a request of
            // 12 grows to 20.
            if (requiredCapacity < doubled) {
                requiredCapacity = doubled;
            }

            current = Arrays.copyOf(current, requiredCapacity);
            this.buffer = current;
        }

    }

    @Override
    public final int getSize() {
        return this.size;
    }

}
