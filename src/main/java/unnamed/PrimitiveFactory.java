package unnamed;

import java.security.GeneralSecurityException;

/** Interface for primitive factories where the primitive needs to be generated from a key. */
public interface PrimitiveFactory {

    /**
     * Creates a primitive from a given {@link CryptoKey}.
     */
    CryptoPrimitive createPrimitive(CryptoKey key) throws GeneralSecurityException;
}
