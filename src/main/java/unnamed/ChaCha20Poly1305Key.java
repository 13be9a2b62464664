/*
 * Validates the inputs for a ChaCha20Poly1305 key and returns a new key object. The variant must
 * agree with whether an id is given, and the key bytes must be 32 long. A five-byte or empty
 * output prefix is then built for the variant and checked.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

public final class ChaCha20Poly1305Key extends KeyBase {
    public static ChaCha20Poly1305Key create(OutputPrefixType2 outputPrefixType, ObjectHolder byteArray, Integer num) throws GeneralSecurityException {
        // Every variant other than NO_PREFIX_1 embeds the id in its prefix, so it needs one;
        // NO_PREFIX_1 must have none.
        if (!(outputPrefixType == OutputPrefixType2.NO_PREFIX_1) && num == null) {
            throw new GeneralSecurityException("For given Variant " + outputPrefixType + " the value of idRequirement must be non-null");
        }
        if (outputPrefixType == OutputPrefixType2.NO_PREFIX_1 && num != null) {
            throw new GeneralSecurityException("For given Variant NO_PREFIX the value of idRequirement must be null");
        }
        // The holder's delegate is cast to KeyTypeUrl, so any other type throws
        // ClassCastException.
        KeyTypeUrl secretBytes = (KeyTypeUrl) byteArray.delegate;
        if (secretBytes.keyBytes.length != 32) {
            throw new GeneralSecurityException("ChaCha20Poly1305 key must be constructed with key of length 32 bytes, not " + secretBytes.keyBytes.length);
        }
        // The variant is read back through a ChaCha20Poly1305Key2 wrapper before the prefix is
        // chosen.
        OutputPrefixType2 outputPrefixType2 = new ChaCha20Poly1305Key2(outputPrefixType).outputPrefixType;
        if (outputPrefixType2 == OutputPrefixType2.NO_PREFIX_1) {
            KeyTypeUrl.checkOutputPrefix(new byte[0]);
        } else if (outputPrefixType2 == OutputPrefixType2.CRUNCHY_1) {
            // Marker byte 0, then the id as a big-endian int; for example, id 1 gives 00 00 00 00
            // 01.
            KeyTypeUrl.checkOutputPrefix(ByteBuffer.allocate(5).put((byte) 0).putInt(num.intValue()).array());
        } else {
            if (outputPrefixType2 != OutputPrefixType2.TINK_1) {
                throw new IllegalStateException("Unknown Variant: " + outputPrefixType2);
            }
            // Same layout with marker byte 1; for example, id 1 gives 01 00 00 00 01.
            KeyTypeUrl.checkOutputPrefix(ByteBuffer.allocate(5).put((byte) 1).putInt(num.intValue()).array());
        }
        return new ChaCha20Poly1305Key();
    }
}
