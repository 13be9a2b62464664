/*
 * Builds a shared set of registration objects for one key type once, at class load, and converts
 * one prefix enum into another. The static initializer derives a single key template from a type
 * URL. It hands that same template to both the parser and the factory, so the two agree on the key
 * type.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class ChaCha20Poly1305Keys {
    public static final PrimitiveRegistration PRIMITIVE_WRAPPER;
    public static final PrimitiveParser PRIMITIVE_PARSER;
    public static final KeyManager KEY_MANAGER;
    public static final KeyFactory2 KEY_FACTORY;

    static {
        KeyFormatWrapper keyTemplate = KeyTemplateRegistry.fromTypeUrl("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key");
        PRIMITIVE_WRAPPER = new PrimitiveRegistration(ChaCha20Poly1305Key.class);
        PRIMITIVE_PARSER = new PrimitiveParser(keyTemplate);
        KEY_MANAGER = new KeyManager(ChaCha20Poly1305Key2.class);
        FeatureDispatcher dispatcher = new FeatureDispatcher(4);
        KEY_FACTORY = new KeyFactory2(keyTemplate, dispatcher);
    }

    /**
     * RAW and TINK each map to their own constant, while LEGACY and CRUNCHY share one result. Any
     * other constant falls through to a GeneralSecurityException that carries the constant's
     * numeric value rather than its name.
     */
    public static OutputPrefixType2 toOutputPrefix(OutputPrefixType outputPrefixType) throws GeneralSecurityException {
        switch (outputPrefixType) {
            case RAW:
                return OutputPrefixType2.NO_PREFIX_1;
            case TINK:
                return OutputPrefixType2.TINK_1;
            case LEGACY:
            case CRUNCHY:
                return OutputPrefixType2.CRUNCHY_1;
            default:
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.getNumber());
        }
    }
}
