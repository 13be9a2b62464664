/*
 * Builds the ASN.1 field identifier for an elliptic curve: a field-type OID paired with either a
 * prime or a characteristic-two description, which toPrimitive emits as a two-element sequence.
 * Subclasses supply the block-processing methods.
 */
package unnamed;

import java.math.BigInteger;

public abstract class AlgorithmParameters
extends Asn1Base
implements CurveFieldIdentifiers {
    AsnObjectId fieldType;
    Asn1Object parameters;

    public AlgorithmParameters(int n, int n2) {
        this(n, n2, 0, 0);
    }

    /**
     * A zero third argument selects a trinomial basis and requires the fourth argument to be zero;
     * otherwise the three exponents must strictly increase. Example: 163,3,6,7 gives a pentanomial
     * [3,6,7]; 163,3,0,0 gives a trinomial with 3; 163,6,3,7 throws.
     */
    public AlgorithmParameters(int n, int n2, int n3, int n4) {
        this.fieldType = characteristicTwoField;
        Asn1Source ar = new Asn1Source(3);
        ar.add(new AsnInteger(n));
        if (n3 == 0) {
            if (n4 != 0) throw new IllegalArgumentException("inconsistent k values");
            ar.add(trinomialBasis);
            ar.add(new AsnInteger(n2));
        } else {
            if (n3 <= n2) throw new IllegalArgumentException("inconsistent k values");
            if (n4 <= n3) throw new IllegalArgumentException("inconsistent k values");
            ar.add(pentanomialBasis);
            Asn1Source ar2 = new Asn1Source(3);
            ar2.add(new AsnInteger(n2));
            ar2.add(new AsnInteger(n3));
            ar2.add(new AsnInteger(n4));
            ar.add(new CompositeCardinal(ar2));
        }
        this.parameters = new CompositeCardinal(ar);
    }

    public AlgorithmParameters(BigInteger prime) {
        this.fieldType = primeField;
        this.parameters = new AsnInteger(prime);
    }

    /**
     * Reads the OID from element 0 and the parameters from element 1, so the sequence needs at
     * least two elements.
     */
    public AlgorithmParameters(CardinalBase sequence) {
        this.fieldType = AsnObjectId.fromObject(sequence.objectAt(0));
        this.parameters = sequence.objectAt(1).toPrimitive();
    }

    @Override
    public abstract int processBlock(byte[] input, int inputOffset, byte[] output, int outputOffset);

    @Override
    public abstract void reset();

    @Override
    public abstract int getBlockSize();

    @Override
    public abstract int getOutputLength();

    @Override
    public Asn1Object toPrimitive() {
        Asn1Source ar = new Asn1Source(2);
        ar.add(this.fieldType);
        ar.add(this.parameters);
        return new CompositeCardinal(ar);
    }

    @Override
    public abstract int processBytes(byte[] input, int inputOffset, int length, byte[] output, int outputOffset);

    @Override
    public abstract void init(boolean forEncryption, Callback2 params);
}
