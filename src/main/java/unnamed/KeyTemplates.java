/*
 * Holds static key-handling objects tied to the XChaCha20Poly1305 key type URL, and maps output
 * prefix types from one enum to the other.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class KeyTemplates {
    public static final KeyFormatWrapper keyFormat;
    public static final KeyFactory2 keyTemplate;
    public static final KeyManager keyManager;
    public static final PrimitiveRegistration primitiveSet;

    static {
        // keyFormat and keyTemplate are both built from this same type URL.
        KeyTypeUrl forClass = KeyTypes.forClass("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key");
        keyManager = new KeyManager(KeyProto.class);
        keyFormat = new KeyFormatWrapper(forClass);
        primitiveSet = new PrimitiveRegistration(CurveKeyProto.class);
        MultiInterfaceAdapter multiInterfaceAdapter = new MultiInterfaceAdapter(8);
        keyTemplate = new KeyFactory2(forClass, multiInterfaceAdapter);
    }

    public static OutputPrefixType2 toOutputPrefix(OutputPrefixType prefixType) throws GeneralSecurityException {
        // LEGACY and CRUNCHY both become CRUNCHY, so the result cannot tell them apart; any other
        // unlisted value throws with its numeric code.
        switch (prefixType) {
            case TINK:
                return OutputPrefixType2.TINK;
            case CRUNCHY:
            case LEGACY:
                return OutputPrefixType2.CRUNCHY;
            case RAW:
                return OutputPrefixType2.NO_PREFIX;
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.getNumber());
        }
    }
}
