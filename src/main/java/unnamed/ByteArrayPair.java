/*
 * Keeps two byte arrays and converts them to and from a sequence of two OctetString elements. The
 * block-processing methods are left abstract for subclasses.
 */
package unnamed;

public abstract class ByteArrayPair extends Asn1Base {
    public byte[] first;
    public byte[] second;

    public ByteArrayPair(byte[] key, byte[] filename) {
        this.first = key;
        this.second = filename;
    }

    @Override
    public final Asn1Object toAsn1Primitive() {
        // first is added before second, which matches indexes 0 and 1 as read by the sequence
        // constructor.
        Asn1Source v = new Asn1Source();
        v.add(new OctetString(this.first));
        v.add(new OctetString(this.second));
        return new CompositeCardinal(v);
    }

    /**
     * Needs at least two elements; elements after index 1 are ignored.
     */
    public ByteArrayPair(CardinalBase seq) {
        this.first = ByteArrayUtils.copy(ResponseParser.fromObject(seq.getObjectAt(0)).octets);
        this.second = ByteArrayUtils.copy(ResponseParser.fromObject(seq.getObjectAt(1)).octets);
    }

    @Override
    public abstract int processBlock(byte[] input, int inOff, byte[] output, int outOff);

    @Override
    public abstract void init(boolean forEncryption, Callback2 params);

    @Override
    public abstract int getBlockSize();

    @Override
    public abstract int getOutputSize();

    @Override
    public abstract int processBytes(byte[] input, int inOff, int length, byte[] output, int outOff);

    @Override
    public abstract void reset();
}
