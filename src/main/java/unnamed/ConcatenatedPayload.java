/*
 * A payload whose data is its five byte arrays joined end to end in argument order.
 */
package unnamed;

public final class ConcatenatedPayload extends BasePayload {
    public final byte[] data;

    public ConcatenatedPayload(PayloadContext context, byte[] bArr, byte[] bArr2, byte[] bArr3, byte[] bArr4, byte[] bArr5) {
        super(true, context);

        // Each array is copied at the sum of the lengths before it. For lengths 2, 3, 0, 1 and 4,
        // the total is 10 and the offsets are 0, 2, 5, 5 and 6. A null array throws
        // NullPointerException.
        this.data = new byte[bArr.length + bArr2.length + bArr3.length + bArr4.length + bArr5.length];
        System.arraycopy(bArr, 0, this.data, 0, bArr.length);
        int length = bArr.length + 0;
        System.arraycopy(bArr2, 0, this.data, length, bArr2.length);
        int length2 = length + bArr2.length;
        System.arraycopy(bArr3, 0, this.data, length2, bArr3.length);
        int length3 = length2 + bArr3.length;
        System.arraycopy(bArr4, 0, this.data, length3, bArr4.length);
        System.arraycopy(bArr5, 0, this.data, length3 + bArr4.length, bArr5.length);
    }
}
