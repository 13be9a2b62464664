/*
 * Wraps a byte array as an ASN.1 value: encoding writes the bytes under tag 19 through Asn1Output,
 * the string form decodes them with AlgorithmNames.toUtf8String, and hashing and equality go by
 * byte content. Subclasses supply comparison, tagged encoding, size estimates and the tag number.
 */
package unnamed;

import java.util.Arrays;

public abstract class OctetString extends Asn1Object implements InstanceSource {
    public static final Asn1Type TYPE = new MethodDispatcher(19, 14, OctetString.class);
    
    private byte[] octets;
    
    public OctetString(byte[] octets, boolean flag) { this.octets = octets; }
    
    /**
     * Factory that always produces the DefiniteOctets subclass for the given bytes.
     */
    public static OctetString configure(byte[] octets) { return new DefiniteOctets(octets); }
    
    @Override
    public final int encodedLength(boolean b) { return Asn1Output.lengthOf(octets.length, b); }
    
    @Override
    public final void encode(Asn1Output o, boolean b) { o.writeTagged(b, 19, octets); }
    
    @Override
    public final String getString() { return AlgorithmNames.toUtf8String(octets); }
    
    @Override
    public final int hashCode() { return ByteArrayUtils.hash(octets); }
    
    @Override
    public final boolean init() { return false; }
    
    @Override
    public String toString() { return getString(); }
    
    @Override
    public final boolean isEqualTo(Asn1Object other) {
        if (!(other instanceof OctetString)) { return false; }
        var otherOctets = (OctetString)other;
        // Compares contents, matching hashCode; two different subclasses holding equal bytes are
        // equal.
        return Arrays.equals(this.octets, otherOctets.octets);
    }
    
    @Override
    public abstract int compareBytes(byte[] bs1, int offs1, byte[] bs2, int offs2);
    
    @Override
    public abstract void encodeTo(boolean b, Callback2 callback2);
    
    @Override
    public abstract int estimateSize();
    
    @Override
    public abstract int getTagNo();
    
    @Override
    public abstract int compareTo(byte[] bs, int offs1, int len, byte[] bs2, int offs2);
    
    @Override
    public abstract void visit();
}
