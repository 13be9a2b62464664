/*
 * An XMSS private key with height, two secret seeds, a public seed, root, BDS state, and an
 * optional maxIndex. It is written as a sequence and read back from one. Two direct constructors
 * give version 0 without maxIndex or version 1 with it. The sequence constructor parses an outer
 * sequence of version, inner key sequence, and an optional tagged BDS state. toPrimitive writes
 * the same layout. Byte arrays pass through ByteArrayUtils.copy on the way in.
 */
package unnamed;

public abstract class XmssPrivateKey extends Asn1Base {
    public final int version;
    public final int height;
    public final byte[] secretKeySeed;
    public final byte[] secretKeyPrf;
    public final byte[] publicSeed;
    public final byte[] root;
    public final byte[] bdsState;
    /**
     * -1 means no maxIndex. The tagged field is written only when maxIndex is 0 or more.
     */
    public final int maxIndex;

    @Override
    public abstract int doFinal(byte[] input, int inputOffset, byte[] output, int outputOffset);

    @Override
    public abstract void init(boolean forEncryption, Callback2 parameters);

    @Override
    public abstract int getDigestSize();

    @Override
    public abstract int getBlockSize();

    @Override
    public abstract int processBytes(byte[] input, int inputOffset, int length, byte[] output, int outputOffset);

    @Override
    public abstract void reset();

    public XmssPrivateKey(int height, byte[] secretKeySeed, byte[] secretKeyPrf, byte[] publicSeed, byte[] root, byte[] bdsState) {
        // This constructor records version 0 and maxIndex -1, so no maxIndex field is encoded.
        this.version = 0;
        this.height = height;
        this.secretKeySeed = ByteArrayUtils.copy(secretKeySeed);
        this.secretKeyPrf = ByteArrayUtils.copy(secretKeyPrf);
        this.publicSeed = ByteArrayUtils.copy(publicSeed);
        this.root = ByteArrayUtils.copy(root);
        this.bdsState = ByteArrayUtils.copy(bdsState);
        this.maxIndex = -1;
    }

    @Override
    public final EncodedValue toPrimitive() {
        BuildService buildService = new BuildService();
        // The encoded version comes from maxIndex, not from the version field. For example,
        // maxIndex 1023 writes 1, and -1 writes 0.
        buildService.add(this.maxIndex >= 0 ? new IntegerElement(1L) : new IntegerElement(0L));
        BuildService buildService2 = new BuildService();
        buildService2.add(new IntegerElement(this.height));
        buildService2.add(new OctetElement(this.secretKeySeed));
        buildService2.add(new OctetElement(this.secretKeyPrf));
        buildService2.add(new OctetElement(this.publicSeed));
        buildService2.add(new OctetElement(this.root));
        if (this.maxIndex >= 0) {
            // maxIndex goes in tag 0 with the flag false, matching the false passed to fromTagged
            // when decoding.
            buildService2.add(new TaggedEntry(false, 0, new IntegerElement(this.maxIndex)));
        }
        // The key fields are nested as the second outer element. The BDS state follows as a tag 0
        // entry with the flag true, matching the true used when it is read back.
        buildService.add(new ShelfSettings(buildService2));
        buildService.add(new TaggedEntry(true, 0, new OctetElement(this.bdsState)));
        return new ShelfSettings(buildService);
    }

    public XmssPrivateKey(int height, byte[] secretKeySeed, byte[] secretKeyPrf, byte[] publicSeed, byte[] root, byte[] bdsState, int maxIndex) {
        this.version = 1;
        this.height = height;
        this.secretKeySeed = ByteArrayUtils.copy(secretKeySeed);
        this.secretKeyPrf = ByteArrayUtils.copy(secretKeyPrf);
        this.publicSeed = ByteArrayUtils.copy(publicSeed);
        this.root = ByteArrayUtils.copy(root);
        this.bdsState = ByteArrayUtils.copy(bdsState);
        this.maxIndex = maxIndex;
    }

    public XmssPrivateKey(QueryChange queryChange) {
        IntegerElement versionElement = IntegerElement.from(queryChange.get(0));
        // Only version 0 or 1 is accepted; anything else reaches the "unknown version" exception.
        if (versionElement.hasValue(0) || versionElement.hasValue(1)) {
            this.version = versionElement.intValue();
            // The outer sequence must have 2 elements (no BDS state) or 3 (with it).
            if (queryChange.size() != 2 && queryChange.size() != 3) {
                throw new IllegalArgumentException("key sequence wrong size");
            }
            QueryChange keySequence = QueryChange.from(queryChange.get(1));
            this.height = IntegerElement.from(keySequence.get(0)).intValue();
            this.secretKeySeed = ByteArrayUtils.copy(ResponseParser.from(keySequence.get(1)).octets);
            this.secretKeyPrf = ByteArrayUtils.copy(ResponseParser.from(keySequence.get(2)).octets);
            this.publicSeed = ByteArrayUtils.copy(ResponseParser.from(keySequence.get(3)).octets);
            this.root = ByteArrayUtils.copy(ResponseParser.from(keySequence.get(4)).octets);
            int maxIndexValue = -1;
            // A 6-element key sequence must end in tag 0 holding maxIndex. A 5-element one leaves
            // maxIndex at -1. Any other size throws.
            if (keySequence.size() == 6) {
                TaggedElement taggedObject = TaggedElement.from(keySequence.get(5));
                if (taggedObject.tagNo != 0) {
                    throw new IllegalArgumentException("unknown tag in XMSSPrivateKey");
                }
                // The flag false matches how toPrimitive tags maxIndex.
                maxIndexValue = IntegerElement.fromTagged(taggedObject, false).intValue();
            } else if (keySequence.size() != 5) {
                throw new IllegalArgumentException("keySeq should be 5 or 6 in length");
            }
            this.maxIndex = maxIndexValue;
            // The third outer element carries the BDS state. With only two elements, bdsState is
            // null.
            if (queryChange.size() == 3) {
                this.bdsState = ByteArrayUtils.copy(ResponseParser.fromTagged(TaggedElement.from(queryChange.get(2)), true).octets);
                return;
            } else {
                this.bdsState = null;
                return;
            }
        }
        throw new IllegalArgumentException("unknown version of sequence");
    }
}
