/*
 * Constructed ASN.1 value holding a sequence of elements, encoded in definite-length form. The
 * body length is the sum of each element's definite-form encoded length. It is cached in
 * cachedLength, either by computeBodyLength or on the first encode, so encodedLength and encode
 * share one computation. The conversion methods rebuild the elements as bit-string, octet-string,
 * external or set values.
 */
package unnamed;

public final class CompositeCardinal extends CardinalBase {
    /**
     * -1 means the body length has not been computed yet, and every constructor resets it to -1.
     */
    private int cachedLength;

    public CompositeCardinal() {
        this.cachedLength = -1;
    }

    // Sums the encoded lengths of all elements once and caches the result.
    private int computeBodyLength() {
        int i = this.cachedLength;
        if (i < 0) {
            int i2 = 0;
            for (Asn1Item asn1Item : this.elements) {
                i2 += asn1Item.toPrimitive().toDefiniteForm().encodedLength(true);
            }
            this.cachedLength = i2;
            return i2;
        }
        return i;
    }

    public static CompositeCardinal asComposite(CardinalBase cardinalBase) {
        return (CompositeCardinal) cardinalBase.toDefiniteForm();
    }

    @Override
    public final int encodedLength(boolean z) {
        // Adds the header size for the body length to the body length, as Asn1Output.encodeLength
        // computes it for the given flag.
        return Asn1Output.encodeLength(computeBodyLength(), z);
    }

    @Override
    public final void encode(Asn1Output asn1Output, boolean z) {
        try {
            if (z) {
                // With the flag set, the identifier byte 48 is written before the length; without
                // it, only the length and contents are written.
                asn1Output.out.write(48);
            }
            Asn1Buffer subStream = asn1Output.openSubStream();
            int length = this.elements.length;
            // On a first encode of at most 16 elements, each element is converted once and kept in
            // an array, so the length pass and the write pass use the same objects and the length
            // gets cached. Larger sequences, or ones whose length is already cached, skip the
            // array and convert each element again while writing.
            if (this.cachedLength < 0 && length <= 16) {
                Asn1Object[] asn1ObjectArr = new Asn1Object[length];
                int i = 0;
                for (int i2 = 0; i2 < length; i2++) {
                    Asn1Object element = this.elements[i2].toPrimitive().toDefiniteForm();
                    asn1ObjectArr[i2] = element;
                    i += element.encodedLength(true);
                }
                this.cachedLength = i;
                // The length must be written to asn1Output before any element goes to subStream,
                // because a decoder reads the length first.
                asn1Output.writeLength(i);
                for (int i3 = 0; i3 < length; i3++) {
                    asn1ObjectArr[i3].encode(subStream, true);
                }
                return;
            }
            asn1Output.writeLength(computeBodyLength());
            for (int i4 = 0; i4 < length; i4++) {
                Asn1Object element2 = this.elements[i4].toPrimitive().toDefiniteForm();
                element2.encode(subStream, true);
            }
        } catch (Throwable error) {
            // Any failure, including a checked IOException from the writes, propagates unchanged
            // without being declared.
            throw sneakyThrow(error);
        }
    }

    @Override
    public final Asn1Object toBasicForm() {
        // The value is already in definite form, so no conversion is needed.
        return this;
    }

    @Override
    public final EncoderWrapper toBitString() {
        // Merges the bit-string parts of the elements into one constructed bit string and wraps it
        // with tag byte 0.
        return new TaggedWrapper(ConstructedBitString.merge(bitStringParts()), (byte) 0);
    }

    @Override
    public final ResponseParser toOctetString() {
        // Merges the octet-string parts of the elements into one chunked octet string.
        return new Asn1Wrapper(ChunkedOctetString.merge(octetStringParts()));
    }

    @Override
    public final Asn1Object toDefiniteForm() {
        return this;
    }

    @Override
    public final RequestBuilder toExternal() {
        return new ConstructedWrapper(this);
    }

    @Override
    public final ValueWrapper toSet() {
        return new SequenceValue(elementArray());
    }

    public CompositeCardinal(Asn1Source source) {
        super(source);
        this.cachedLength = -1;
    }

    public CompositeCardinal(Asn1Item element) {
        super(element);
        this.cachedLength = -1;
    }

    public CompositeCardinal(Asn1Item[] items) {
        super(items);
        this.cachedLength = -1;
    }

    public CompositeCardinal(Asn1Item[] items, byte b) {
        // The byte argument is not read, and this constructor always passes false to the
        // superclass.
        super(items, false);
        this.cachedLength = -1;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
