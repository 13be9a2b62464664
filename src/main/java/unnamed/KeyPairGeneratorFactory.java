/*
 * Creates a KeyPairGenerator for an algorithm name, optionally from one given JCA provider.
 */
package unnamed;

import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

public class KeyPairGeneratorFactory implements AlgorithmInstanceFactory {
    @Override
    public final Object getInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        // A null provider searches the installed providers instead; both lookups throw
        // NoSuchAlgorithmException when the algorithm is unsupported.
        if(provider == null) {
            return KeyPairGenerator.getInstance(algorithm);
        }

        return KeyPairGenerator.getInstance(algorithm, provider);
    }
}
