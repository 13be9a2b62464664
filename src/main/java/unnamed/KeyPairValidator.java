/*
 * Abstract base that holds two byte arrays and leaves block processing, reset, initialisation and
 * size queries to subclasses. Its one concrete method, toPrimitive, builds a composite value from
 * the two stored arrays.
 */
package unnamed;

public abstract class KeyPairValidator extends Asn1Base {
    private final byte[] first;
    private final byte[] second;

    public KeyPairValidator(byte[] first, byte[] second)
    {
        // Each argument goes through ByteArrayUtils.copy before it is stored, and toPrimitive
        // reads only these stored fields.
        this.first = ByteArrayUtils.copy(first);
        this.second = ByteArrayUtils.copy(second);
    }

    @Override
    public abstract int processBlock(byte[] input, int inOff, byte[] output, int outOff);

    @Override
    public abstract void reset();

    @Override
    public abstract void initialize(boolean forEncryption, Callback2 params);

    @Override
    public abstract int getBlockSize();

    @Override
    public abstract int processBytes(byte[] input, int inOff, int length, byte[] output, int outOff);

    @Override
    public abstract int getOutputSize();

    /**
     * Wraps a zero version and copies of both byte arrays in one sequence.
     */
    @Override
    public final Primitive toPrimitive() {
        Asn1Source v = new Asn1Source();
        // The zero integer is added first, so the sequence always holds three elements in the
        // order zero, first, second.
        v.add(new IntegerValue(0L));
        v.add(new InitData(this.first));
        v.add(new InitData(this.second));
        return new CompositeCardinal(v);
    }
}
