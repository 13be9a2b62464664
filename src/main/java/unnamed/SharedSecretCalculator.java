/*
 * Abstract base that keeps an agreement field value and turns it into an octet encoding in
 * onValidated, leaving block processing, initialisation and sizing to subclasses.
 */
package unnamed;

public abstract class SharedSecretCalculator extends Asn1Base {
    private FieldValue agreement;

    static {
        new IntegerConverter();
    }

    public SharedSecretCalculator(FieldValue agreement) {
        this.agreement = agreement;
    }

    @Override
    public abstract int processBlock(byte[] in, int inOff, byte[] out, int outOff);

    @Override
    public abstract void init(boolean forEncryption, Callback2 param);

    @Override
    public abstract int getBlockSize();

    @Override
    public abstract int getKeySize();

    @Override
    public abstract int processBytes(byte[] in, int inOff, int len, byte[] out, int outOff);

    @Override
    public abstract void values();

    // Encodes the value as a fixed-length big-endian byte array of the field size
    @Override
    public final Primitive onValidated() {
        // n is the field size in bytes, rounded up: 256 bits give 32 and 521 bits give 66.
        final int n = (this.agreement.getFieldSize() + 7) / 8;
        final byte[] byteArray = this.agreement.toBigInteger().toByteArray();
        byte[] array;
        // BigInteger.toByteArray can be one byte longer because of a sign byte, so only the last n
        // bytes are kept.
        if (n < byteArray.length) {
            array = new byte[n];
            System.arraycopy(byteArray, byteArray.length - n, array, 0, n);
        } else {
            array = byteArray;
            // A shorter value is right-aligned in a zero-filled array; for example, 31 bytes for n
            // = 32 get one leading zero.
            if (n > byteArray.length) {
                array = new byte[n];
                System.arraycopy(byteArray, 0, array, n - byteArray.length, byteArray.length);
            }
        }
        return new OctetData(array);
    }
}
