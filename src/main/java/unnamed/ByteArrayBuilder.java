/*
 * Growable byte buffer that starts from an existing array and builds a copy trimmed to the filled
 * prefix.
 */
package unnamed;

import java.util.Arrays;

public final class ByteArrayBuilder extends PrimitiveArrayBuilder {
    public byte[] buffer;
    public int size;

    public ByteArrayBuilder(byte[] bufferWithData) {
        this.buffer = bufferWithData;
        this.size = bufferWithData.length;
        // size is the full input length, so a shorter array grows at once: a 3-byte array becomes
        // 10 slots.
        ensureCapacity(10);
    }

    @Override // unnamed.PrimitiveArrayBuilder
    public final Object build() {
        byte[] bArrCopyOf = Arrays.copyOf(this.buffer, this.size);
        return bArrCopyOf;
    }

    @Override // unnamed.PrimitiveArrayBuilder
    public final void ensureCapacity(int i) {
        byte[] bArr = this.buffer;
        if (bArr.length < i) {
            // The new length is double the old one or the request, whichever is larger: length 8
            // with request 10 gives 16.
            byte[] bArrCopyOf = Arrays.copyOf(bArr, i < bArr.length * 2 ? bArr.length * 2 : i);
            this.buffer = bArrCopyOf;
        }
    }

    @Override // unnamed.PrimitiveArrayBuilder
    public final int getSize() {
        return this.size;
    }
}
