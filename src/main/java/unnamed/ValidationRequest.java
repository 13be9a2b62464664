/*
 * Models a structure of two integers, a byte string and an optional nested sequence. It can be
 * built from those values or from a parsed sequence, and onValidated writes it back in that same
 * order. The block-processing, sizing, initialize and reset methods are left to subclasses.
 */
package unnamed;

public abstract class ValidationRequest extends Asn1Base {

  public final Bytes data;
  public final int firstValue;
  public final int secondValue;
  public final NestedSequence sequence;

  /** Construct from the given values. */
  public ValidationRequest(int firstValue, int secondValue, Bytes data,
      NestedSequence sequence) {
    this.firstValue = firstValue;
    this.secondValue = secondValue;
    // A new Bytes object is built from the given bytes instead of sharing the caller's object.
    this.data = new Bytes(data.getBytes());
    this.sequence = sequence;
  }

  /** Construct from a parsed sequence. */
  public ValidationRequest(ParsedSequence asn1Seq) {
    // Fields are read by fixed position: 0 and 1 are integers and 2 is the byte string. A
    // different element type at any of these positions throws ClassCastException.
    this.firstValue = ((IntItem)asn1Seq.getInstance(0)).getInstance();
    this.secondValue = ((IntItem)asn1Seq.getInstance(1)).getInstance();
    this.data = new Bytes(((ResponseParser)asn1Seq.getInstance(2)).octets);

    Asn1Item candidate = asn1Seq.getInstance(3);
    // Position 3 is used as-is if it is already a NestedSequence, becomes null if absent, and
    // otherwise is re-parsed into a NestedSequence.
    this.sequence =
        candidate instanceof NestedSequence
            ? ((NestedSequence)candidate)
            : (candidate == null ? null : new NestedSequence(ParsedSequence.from(candidate)));
  }

  @Override
  public final Asn1Object onValidated() {
    // Elements are added in the same order the parsing constructor reads them, so the output can
    // be parsed back.
    Asn1Source v = new Asn1Source();
    v.add(new IntItem(firstValue));
    v.add(new IntItem(secondValue));
    v.add(new BytesItem(data.getBytes()));
    v.add(sequence);
    return new CompositeSequence(v);
  }

  @Override
  public abstract int processBlock(byte[] in, int inOff, byte[] out, int outOff)
      ;

  @Override
  public abstract int getBlockSize();

  @Override
  public abstract int getKeySize();

  @Override
  public abstract void initialize(boolean forEncryption, Callback2 params)

      ;

  @Override
  public abstract int processBytes(byte[] in, int inOff, int len, byte[] out, int outOff)

      ;

  @Override
  public abstract void reset();
}
