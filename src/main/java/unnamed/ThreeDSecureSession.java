/*
 * Holds an elliptic-curve description, either a prime field or a characteristic-two field, plus
 * optional extra bytes, and encodes it as an ASN.1 sequence. One constructor decodes field
 * parameters and a coefficient sequence; the other takes a ready CurveField and infers the curve
 * type from its field. toAsn1Object writes both coefficients, then the extra bytes when present.
 * The cipher and digest operations declared by the supertypes are not supported.
 */
package unnamed;

import java.math.BigInteger;

public final class ThreeDSecureSession extends Asn1Base implements CurveTypes {
    byte[] sessionData;
    CurveField curve;
    /**
     * Set by both constructors to PRIME_FIELD or CHAR2_FIELD; toAsn1Object dereferences it without
     * a null check.
     */
    private CurveType curveType = null;

    // Declared by the supertypes; these operations are not implemented for a curve.
    @Override
    public int update(byte[] input, int inOff, byte[] out, int outOff) {
        throw new AbstractMethodError();
    }

    @Override
    public void init(boolean forEncryption, InitParameters params) {
        throw new AbstractMethodError();
    }

    @Override
    public int getBlockSize() {
        throw new AbstractMethodError();
    }

    @Override
    public int getDigestSize() {
        throw new AbstractMethodError();
    }

    @Override
    public int processBytes(byte[] in, int inOff, int inLen, byte[] out, int outOff) {
        throw new AbstractMethodError();
    }

    @Override
    public void reset() {
        throw new AbstractMethodError();
    }

    @Override
    public final Asn1Object toAsn1Object() {
        Asn1Source ar = new Asn1Source(3);
        // The identity check comes first, then matches catches an equal identifier held in a
        // different object.
        if (curveType == CurveTypes.PRIME_FIELD || curveType.matches((Asn1Object) CurveTypes.PRIME_FIELD)) {
            ar.add((new SharedSecretCalculator(curve.coefficientA)).toAsn1Object());
            ar.add((new SharedSecretCalculator(curve.coefficientB)).toAsn1Object());
        } else if (curveType == CurveTypes.CHAR2_FIELD || curveType.matches((Asn1Object) CurveTypes.CHAR2_FIELD)) {
            ar.add((new SharedSecretCalculator(curve.coefficientA)).toAsn1Object());
            ar.add((new SharedSecretCalculator(curve.coefficientB)).toAsn1Object());
        }
        // Optional third element, mirroring how the decoding constructor reads it at sequence
        // index 2.
        if (sessionData != null)
            ar.add(new OctetStringData(sessionData));
        return new SequenceObject(ar);
    }

    public ThreeDSecureSession(AlgorithmParameters params, BigInteger coA, BigInteger coB, SequenceValue sequence) {
        BigInteger fromData;
        BigInteger a;
        this.curveType = params.curveType;
        if (this.curveType == CurveTypes.PRIME_FIELD || this.curveType.matches((Asn1Object) CurveTypes.PRIME_FIELD)) {
            // The prime-field parameter is read as an integer, and the coefficients come from the
            // first two sequence entries as unsigned big-endian magnitudes (signum 1).
            fromData = new BigInteger(((IntegerValue) params.encoded).value);
            a = new BigInteger(1, ResponseParser.from(sequence.get(0)).data);
            BigInteger b = new BigInteger(1, ResponseParser.from(sequence.get(1)).data);
            this.curve = new PrimeField(fromData, a, b, coA, coB);
        } else if (this.curveType == CurveTypes.CHAR2_FIELD || this.curveType.matches((Asn1Object) CurveTypes.CHAR2_FIELD)) {
            SequenceValue fieldParameters = SequenceValue.from(params.encoded);
            int m = ((IntegerValue) fieldParameters.get(0)).getValue();
            CurveType basisType = (CurveType) fieldParameters.get(1);
            // With PP_BASIS a single integer is read into tmpK1 and tmpK2 and tmpK3 stay 0; with
            // TP_BASIS three integers are read from a nested sequence.
            int tmpK1 = 0, tmpK2 = 0, tmpK3 = 0;
            if (basisType == CurveTypes.PP_BASIS || basisType.matches((Asn1Object) CurveTypes.PP_BASIS)) {
                tmpK1 = IntegerValue.from(fieldParameters.get(2)).getValue();
            } else if (basisType == CurveTypes.TP_BASIS || basisType.matches((Asn1Object) CurveTypes.TP_BASIS)) {
                SequenceValue basisParameters = SequenceValue.from(fieldParameters.get(2));
                tmpK1 = IntegerValue.from(basisParameters.get(0)).getValue();
                tmpK2 = IntegerValue.from(basisParameters.get(1)).getValue();
                tmpK3 = IntegerValue.from(basisParameters.get(2)).getValue();
            } else
                throw new IllegalArgumentException("This type of EC basis is not implemented");
            a = new BigInteger(1, ResponseParser.from(sequence.get(0)).data);
            BigInteger b = new BigInteger(1, ResponseParser.from(sequence.get(1)).data);
            this.curve = new Characteristic2Field(m, tmpK1, tmpK2, tmpK3, a, b, coA, coB);
        } else
            throw new IllegalArgumentException("This type of ECCurve is not implemented");
        // A third entry, if present, must be an OctetStringData or the cast throws; any other size
        // leaves sessionData null.
        if (sequence.size() == 3)
            sessionData = ((OctetStringData) sequence.get(2)).getData();
    }

    public ThreeDSecureSession(CurveField curve, byte[] sessionData) {
        this.curve = curve;
        this.sessionData = ByteArrayUtils.copy(sessionData);
        // A field size of 1 marks a prime field. A size above 1 is accepted only for a
        // CharacteristicCurve whose field type equals FieldType.TYPE, and anything else, including
        // size 0, throws.
        if (this.curve.fieldInfo.getFieldSize() == 1) {
            this.curveType = CurveTypes.PRIME_FIELD;
        } else {
            CurveInfo ecCi = this.curve.fieldInfo;
            if (ecCi.getFieldSize() > 1 && ecCi.getFieldType().equals(FieldType.TYPE) && ecCi instanceof CharacteristicCurve)
                this.curveType = CurveTypes.CHAR2_FIELD;
            else
                throw new IllegalArgumentException("This type of ECCurve is not implemented");
        }
    }
}
