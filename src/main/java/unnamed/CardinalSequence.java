/*
 * Abstract ASN.1 sequence holding a required RequestKey and an optional second Asn1Item;
 * subclasses supply the encoding and length methods, while onValidated turns the one or two stored
 * elements into a CompositeCardinal.
 */
package unnamed;

public abstract class CardinalSequence extends Asn1Base
{
    public RequestKey Cardinal;
    public Asn1Item cca_continue;

    @Override
    public abstract int Cardinal(final byte[] input, final int inputOffset, final byte[] output, final int outputOffset);

    @Override
    public abstract void Cardinal(final boolean flag, final Callback2 callback);

    @Override
    public abstract int CardinalEnvironment();

    @Override
    public abstract int getLength();

    @Override
    public abstract int cca_continue(final byte[] input, final int inputOffset, final int length, final byte[] output, final int outputOffset);

    @Override
    public final Asn1Object onValidated() {
        // Capacity 2 matches the at most two elements; cca_continue is added only when non-null,
        // so the composite has one or two entries, key first.
        Asn1Source vector = new Asn1Source(2);
        vector.add(Cardinal);
        if (cca_continue != null) {
            vector.add(cca_continue);
        }
        return new CompositeCardinal(vector);
    }

    @Override
    public abstract void values();

    public CardinalSequence(final CardinalBase sequence) {
        // Accepts only a source of 1 or 2 elements; a size of 0 or 3 throws with that size in the
        // message. Element 0 goes through RequestKey.configure, element 1 is kept as given.
        if (sequence.getInstance() <= 0 || sequence.getInstance() > 2) {
            throw new IllegalArgumentException(new StringBuilder("Bad sequence size: ").append(sequence.getInstance()).toString());
        }
        this.Cardinal = RequestKey.configure(sequence.getInstance(0));
        this.cca_continue = ((sequence.getInstance() == 2) ? sequence.getInstance(1) : null);
    }

    public CardinalSequence(final RequestKey cardinal) {
        this.Cardinal = cardinal;
    }

    public CardinalSequence(final RequestKey cardinal, final Asn1Item cca_continue) {
        this.Cardinal = cardinal;
        this.cca_continue = cca_continue;
    }
}
