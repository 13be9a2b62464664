/*
 * Holds an elliptic-curve point together with its SEC 1 byte encoding, which toPrimitive returns.
 * Keys built from bytes keep a copy plus the curve and decode the point only on the first
 * getPoint. Keys built from a point store it normalized and derive the encoding at once.
 */
package unnamed;

public abstract class LazyCardinalKey extends Asn1Base {
    private final ResponseParser encoding;
    private Listener point;
    private CurveField curve;

    public LazyCardinalKey(CurveField curve, byte[] value) {
        this.curve = curve;
        this.encoding = new EncodedBytes(ByteArrayUtils.copyOf(value));
    }

    public LazyCardinalKey(CurveField curve, ResponseParser compressedKey) {
        this(curve, compressedKey.bytes);
    }

    /**
     * When z is true the encoding is compressed (x plus a parity prefix); otherwise it is
     * uncompressed (x and y).
     */
    public LazyCardinalKey(Listener source, boolean z) {
        byte[] byteArray;
        this.point = source.normalize();
        if (source.isInfinity()) {
            // The point at infinity encodes as a single zero byte.
            byteArray = new byte[1];
        } else {
            Listener normalized = source.normalize();
            FieldElement x = normalized.x;
            // Rounds bitLength up to whole bytes; for example, 256 bits gives 32 bytes and 255
            // bits also gives 32.
            byte[] byteArray2 = ByteEncoding.toUnsignedBytes((x.bitLength() + 7) / 8, x.value());
            if (z) {
                byteArray = new byte[(byteArray2.length + 1)];
                // Prefix 2 or 3 records whether y is even or odd, so a decoder can recover y from
                // x.
                byteArray[0] = (byte) (normalized.hasOddY() ? 3 : 2);
                System.arraycopy(byteArray2, 0, byteArray, 1, byteArray2.length);
            } else {
                FieldElement y = normalized.getY();
                byte[] byteArray3 = ByteEncoding.toUnsignedBytes((y.bitLength() + 7) / 8, y.value());
                byteArray = new byte[(byteArray2.length + byteArray3.length + 1)];
                // Prefix 4 marks the uncompressed form, x followed by y, e.g. 1 + 32 + 32 = 65
                // bytes for 256-bit coordinates.
                byteArray[0] = 4;
                System.arraycopy(byteArray2, 0, byteArray, 1, byteArray2.length);
                System.arraycopy(byteArray3, 0, byteArray, byteArray2.length + 1, byteArray3.length);
            }
        }
        this.encoding = new EncodedBytes(byteArray);
    }

    @Override
    public abstract int processBlock(byte[] bArr, int i, byte[] bArr2, int i2);

    @Override
    public abstract void init(boolean z, Callback2 callback2);

    @Override
    public abstract int getBlockSize();

    @Override
    public abstract int processBytes(byte[] bArr, int i, int i2, byte[] bArr2, int i3);

    @Override
    public final Asn1Object toPrimitive() {
        return this.encoding;
    }

    /**
     * Synchronized so concurrent callers decode at most once and all get the same cached point.
     */
    public final synchronized Listener getPoint() {
        if (this.point == null) {
            this.point = this.curve.decodePoint(this.encoding.bytes).normalize();
        }
        return this.point;
    }

    @Override
    public abstract int getVersion();

    @Override
    public abstract void reset();
}
