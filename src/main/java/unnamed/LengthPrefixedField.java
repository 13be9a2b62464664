/*
 * ASN.1 tagged object that works out its DER size and writes its identifier octets, its length
 * octets when explicit, and then the inner object. The inner item is always converted to DER form
 * first, so encodedLength and encode see the same inner encoding. The block-processing methods are
 * left to subclasses.
 */
package unnamed;

public abstract class LengthPrefixedField extends TaggedItem {
    public LengthPrefixedField(boolean z, int i, Asn1Item asn1Item) {
        super(z, i, asn1Item);
    }

    public LengthPrefixedField(int i, int i2, int i3, Asn1Item asn1Item) {
        super(i, i2, i3, asn1Item);
    }

    @Override
    public final int encodedLength(boolean z) {
        Primitive primitive = this.item.toPrimitive().toDerived();
        boolean explicit = isExplicit();
        // In explicit mode the inner object keeps its own header and the outer tag wraps it. In
        // implicit mode the inner header is left out, because the outer tag replaces it.
        int length = primitive.encodedLength(explicit);
        if (explicit) {
            // size of the length octets
            int lengthSize;
            // Lengths under 128 use one short-form octet. Otherwise, one octet is counted plus one
            // for each byte of the length. For example, 200 gives 2 and 300 gives 3.
            if (length >= 128) {
                int i = length;
                lengthSize = 2;
                while (true) {
                    i >>>= 8;
                    if (i == 0) {
                        break;
                    }
                    lengthSize++;
                }
            } else {
                lengthSize = 1;
            }
            length += lengthSize;
        }
        // z says whether the caller wants this object's own identifier counted. The same flag
        // controls writing it in encode.
        if (z) {
            // size of the identifier octets
            int tagSize = 1;
            int i = this.tagNumber;
            // Tag numbers under 31 fit in one octet. Larger ones take one octet plus one per
            // base-128 digit. For example, 31 gives 2 and 200 gives 3.
            if (i >= 31) {
                tagSize = 2;
                while (true) {
                    i >>>= 7;
                    if (i == 0) {
                        break;
                    }
                    tagSize++;
                }
            }
            length += tagSize;
        }
        return length;
    }

    @Override
    public abstract void setup(boolean z, Sink sink);

    @Override
    public abstract int blockSize();

    @Override
    public final Primitive toDerived() {
        return this;
    }

    @Override
    public final CardinalBase rebuild(Primitive primitive) {
        return new CompositeCardinalSequence(primitive);
    }

    @Override
    public final void encode(Encoder2 encoder2, boolean z) {
        Primitive primitive = this.item.toPrimitive().toDerived();
        boolean explicit = isExplicit();
        if (z) {
            int i = this.tagClass;
            // An explicit tag always wraps a full inner encoding, so it is constructed. An
            // implicit tag takes the constructed state from the inner object.
            if (explicit || primitive.isConstructed()) {
                // constructed flag
                i |= 32;
            }
            encoder2.writeIdentifier(i, this.tagNumber);
        }
        if (explicit) {
            // Matches encodedLength, because this length is the inner encoding including the inner
            // header.
            encoder2.writeLength(primitive.encodedLength(true));
        }
        primitive.encode(encoder2.subStream(), explicit);
    }

    @Override
    public abstract int processBlock(byte[] bArr, int i, byte[] bArr2, int i2);

    @Override
    public abstract int outputSize();

    @Override
    public abstract int processBytes(byte[] bArr, int i, int i2, byte[] bArr2, int i3);

    @Override
    public abstract void reset();

    @Override
    public final boolean isConstructed() {
        // Must agree with the constructed bit set in encode.
        return isExplicit() || this.item.toPrimitive().toDerived().isConstructed();
    }
}
