/*
 * Holds version-0 cipher parameters (an IV, a salt, a tag and an optional nested sequence) and
 * converts them to and from an ASN.1 sequence. toPrimitive writes the version, iv, salt, tag and
 * then the optional sequence. The parsing constructor reads them back by the same positions and
 * rejects any version other than 0.
 */
package unnamed;

public final class VersionedCipherParams extends Asn1Base {
    public byte[] iv;

    public byte[] salt;

    public byte[] tag;

    public SequenceWrapper optionalParameters;

    private int version;

    public VersionedCipherParams(byte[] iv, byte[] salt, byte[] tag, SequenceWrapper optionalParameters) {
        // New instances always encode version 0, the only version the parsing constructor accepts.
        this.version = 0;

        this.iv = iv;
        this.salt = salt;
        this.tag = tag;
        this.optionalParameters = optionalParameters;
    }

    @Override
    public final Asn1Object toPrimitive() {
        Asn1Source vector = new Asn1Source();

        vector.add(new Asn1Integer(version));
        vector.add(new Asn1OctetString(iv));
        vector.add(new Asn1OctetString(salt));
        vector.add(new Asn1OctetString(tag));
        if (optionalParameters != null) {
            // Wraps the stored wrapper's inner sequence in a new SequenceWrapper instead of adding
            // optionalParameters itself.
            vector.add(new SequenceWrapper(optionalParameters.sequence));
        }
        return new CompositeCardinal(vector);
    }

    /**
     * Creates an instance from a sequence.
     *
     * @param sequence the sequence to parse
     */
    public VersionedCipherParams(CardinalBase sequence) {
        version = Asn1Integer.from(sequence.get(0)).intValue();

        if (version != 0) {
            throw new IllegalArgumentException("unrecognized version");
        }

        // Elements 1 to 3 are read as octet strings, in the same order toPrimitive writes them.
        iv = ByteArrayUtils.copyOf(ResponseParser.from(sequence.get(1)).octets);
        salt = ByteArrayUtils.copyOf(ResponseParser.from(sequence.get(2)).octets);
        tag = ByteArrayUtils.copyOf(ResponseParser.from(sequence.get(3)).octets);

        // Only a sequence of exactly five elements sets optionalParameters; any other size, or a
        // null fifth item, leaves it null. A fifth item that is not a wrapper is converted through
        // CardinalBase.from into a new one.
        if (sequence.size() == 5) {
            Asn1Item item = sequence.get(4);

            if (item instanceof SequenceWrapper) {
                optionalParameters = (SequenceWrapper) item;
            } else if (item != null) {
                optionalParameters = new SequenceWrapper(CardinalBase.from(item));
            }
        }
    }

    // The methods below have no implementation in this class; calling them fails as a missing method would.
    @Override
    public final int processBlock(byte[] in, int inOff, byte[] out, int outOff) {
        throw new AbstractMethodError();
    }

    @Override
    public final void initialize(boolean forEncryption, CipherParams params) {
        throw new AbstractMethodError();
    }

    @Override
    public final int getBlockSize() {
        throw new AbstractMethodError();
    }

    @Override
    public final int getOutputSize() {
        throw new AbstractMethodError();
    }

    @Override
    public final int processBytes(byte[] in, int inOff, int len, byte[] out, int outOff) {
        throw new AbstractMethodError();
    }

    @Override
    public final void reset() {
        throw new AbstractMethodError();
    }
}
