/*
 * ASN.1 structure holding a version integer, two octet strings and an optional PayloadInit. One
 * constructor takes the parts directly. The other parses a sequence and accepts only version 0.
 * onValidated encodes the fields back as a DER sequence in the same order.
 */
package unnamed;

public abstract class PayloadStructure extends Asn1Base {
    private int version;
    public byte[] payloadA;
    public byte[] payloadB;
    public PayloadInit initData;

    public PayloadStructure(byte[] bArr, byte[] bArr2, PayloadInit payloadInit) {
        // Objects built here always encode version 0, the only version the parsing constructor
        // accepts.
        this.version = 0;
        this.payloadA = bArr;
        this.payloadB = bArr2;
        this.initData = payloadInit;
    }

    @Override // unnamed.Asn1Base
    public final Asn1Object onValidated() {
        Asn1Source asn1Source = new Asn1Source();
        asn1Source.add(new Asn1Integer(this.version));
        asn1Source.add(new Asn1OctetString(this.payloadA));
        asn1Source.add(new Asn1OctetString(this.payloadB));
        PayloadInit payloadInit = this.initData;
        // The init part is added only when present, so the output has three or four elements.
        if (payloadInit != null) {
            asn1Source.add(new PayloadInit(ByteArrayUtils.copyOf(payloadInit.payloadB), ByteArrayUtils.copyOf(this.initData.payloadA)));
        }
        return new DerSequence(asn1Source);
    }

    public PayloadStructure(Asn1Sequence sequence) {
        this.version = Asn1Integer.fromObject(sequence.getObjectAt(0)).getValue();
        if (this.version == 0) {
            this.payloadA = ByteArrayUtils.copyOf(ResponseParser.fromObject(sequence.getObjectAt(1)).data);
            this.payloadB = ByteArrayUtils.copyOf(ResponseParser.fromObject(sequence.getObjectAt(2)).data);
            // The fourth element is read only when the sequence has exactly four elements. A
            // longer sequence leaves initData null.
            if (sequence.size() == 4) {
                Asn1Item objectAt = sequence.getObjectAt(3);
                // An element that is already a PayloadInit is kept as is. Any other non-null
                // element is parsed as a sequence into a new PayloadInit.
                if (objectAt instanceof PayloadInit) {
                    this.initData = (PayloadInit) objectAt;
                    return;
                } else {
                    if (objectAt != null) {
                        this.initData = new PayloadInit(Asn1Sequence.fromObject(objectAt));
                        return;
                    }
                    return;
                }
            }
            return;
        }
        throw new IllegalArgumentException("unrecognized version");
    }
}
