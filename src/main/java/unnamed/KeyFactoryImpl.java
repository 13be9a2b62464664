/*
 * Key factory that turns PKCS#8 and X.509 encodings into EncodedPrivateKey and EncodedPublicKey
 * objects, and turns those keys back into specs. The engine methods are reached through the JCA
 * KeyFactory API. toPublicKey and toPrivateKey build the same key classes directly from inputs
 * that are already parsed. Any exception raised while parsing is rethrown as
 * InvalidKeySpecException carrying only the original exception's text.
 */
package unnamed;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactorySpi;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

public final class KeyFactoryImpl extends KeyFactorySpi implements KeyFactoryProvider2 {
    public final PublicKey toPublicKey(ByteSource byteSource) throws IOException {
        return new EncodedPublicKey(byteSource);
    }

    public final PrivateKey toPrivateKey(PrivateKeyInfo privateKeyInfo) throws IOException {
        return new EncodedPrivateKey(privateKeyInfo);
    }

    /**
     * Only PKCS8EncodedKeySpec is accepted: its encoded bytes are parsed into a PrivateKeyInfo
     * before being wrapped.
     */
    public final PrivateKey engineGeneratePrivate(KeySpec keySpec) throws InvalidKeySpecException {
        if (keySpec instanceof PKCS8EncodedKeySpec) {
            byte[] encoded = ((PKCS8EncodedKeySpec) keySpec).getEncoded();
            try {
                return new EncodedPrivateKey(PrivateKeyInfo.cca_continue(Primitive.getSDKVersion(encoded)));
            } catch (Exception e) {
                throw new InvalidKeySpecException(e.toString());
            }
        } else {
            throw new InvalidKeySpecException("Unsupported key specification: " + keySpec.getClass() + ".");
        }
    }

    /**
     * Public counterpart: only X509EncodedKeySpec is accepted, and its bytes are wrapped in a
     * ByteSource for EncodedPublicKey.
     */
    public final PublicKey engineGeneratePublic(KeySpec keySpec) throws InvalidKeySpecException {
        if (keySpec instanceof X509EncodedKeySpec) {
            byte[] encoded = ((X509EncodedKeySpec) keySpec).getEncoded();
            try {
                return new EncodedPublicKey(ByteSource.Cardinal(encoded));
            } catch (Exception e) {
                throw new InvalidKeySpecException(e.toString());
            }
        } else {
            throw new InvalidKeySpecException("Unknown key specification: " + keySpec + ".");
        }
    }

    /**
     * A spec is returned only when key class and requested class match: a private key with
     * PKCS8EncodedKeySpec or a subclass, or a public key with X509EncodedKeySpec or a subclass. A
     * known key asked for any other spec class falls through to the last throw.
     */
    public final KeySpec engineGetKeySpec(Key key, Class cls) throws InvalidKeySpecException {
        if (key instanceof EncodedPrivateKey) {
            if (PKCS8EncodedKeySpec.class.isAssignableFrom(cls)) {
                return new PKCS8EncodedKeySpec(key.getEncoded());
            }
        } else if (key instanceof EncodedPublicKey) {
            if (X509EncodedKeySpec.class.isAssignableFrom(cls)) {
                return new X509EncodedKeySpec(key.getEncoded());
            }
        } else {
            throw new InvalidKeySpecException("Unsupported key type: " + key.getClass() + ".");
        }
        throw new InvalidKeySpecException(HashCombiner.wrap("Unknown key specification: ", ".", cls));
    }

    /**
     * Only keys already of this factory's two key classes are accepted, and they are returned
     * unchanged; keys of any other class are not converted.
     */
    public final Key engineTranslateKey(Key key) throws InvalidKeyException {
        if ((key instanceof EncodedPrivateKey) || (key instanceof EncodedPublicKey)) {
            return key;
        }
        throw new InvalidKeyException("Unsupported key type");
    }
}
