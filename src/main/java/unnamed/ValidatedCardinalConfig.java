/*
 * Abstract ASN.1 structure of a version integer, two int values and a CardinalSequence. It can be
 * built from values or parsed from a CardinalBase, and it is written back in the same element
 * order. Subclasses supply the block-processing operations it declares.
 */
package unnamed;

public abstract class ValidatedCardinalConfig
    extends Asn1Base {
    private final IntegerElement                   version;
    public final int firstValue;
    public final int secondValue;
    public final CardinalSequence sequence;

    public ValidatedCardinalConfig(int firstValue, int secondValue, CardinalSequence sequence) {
        // An instance built from values always writes version 0.
        this.version = new IntegerElement(0L);
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.sequence = sequence;
    }

    @Override
    public final Asn1Object toAsn1Object() {
        // Elements are added at positions 0 to 3 to match what the parsing constructor reads.
        Asn1Source source = new Asn1Source();
        source.add(version);
        source.add(new IntegerElement(firstValue));
        source.add(new IntegerElement(secondValue));
        source.add(sequence);
        return new CompositeCardinal(source);
    }

    public ValidatedCardinalConfig(CardinalBase from) {
        // Reads elements 0 to 2 as integers; the two values are narrowed to int through intValue.
        this.version = IntegerElement.fromElement(from.elementAt(0));
        this.firstValue = IntegerElement.fromElement(from.elementAt(1)).intValue();
        this.secondValue = IntegerElement.fromElement(from.elementAt(2)).intValue();
        Asn1Item temp = from.elementAt(3);
        // Element 3 is used as-is if it is already a CardinalSequence, converted through
        // CardinalBase.asSequence otherwise, and left null when absent.
        this.sequence = temp instanceof CardinalSequence ? (CardinalSequence) temp : temp != null ? new CardinalSequence(CardinalBase.asSequence(temp)) : null;
    }

    @Override
    public abstract int processBlock(byte[] input, int inOffset, byte[] output, int outOffset);

    @Override
    public abstract void initialize(boolean forEncryption, Callback2 callback2);

    @Override
    public abstract int getBlockSize();

    @Override
    public abstract int getOutputSize();

    @Override
    public abstract int processBytes(byte[] input, int inOffset, int length, byte[] output, int outOffset);

    @Override
    public abstract void reset();
}
