/*
 * Returns a KeyFactory for the algorithm from the given provider or, when provider is null, from
 * the most preferred registered provider.
 */
package unnamed;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

public class KeyFactoryProvider implements EngineFactory {
    @Override // unnamed.EngineFactory
    public final Object getKeyFactory(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        return provider == null ? KeyFactory.getInstance(algorithm) : KeyFactory.getInstance(algorithm, provider);
    }
}
