/*
 * Sets up the AEAD key types at class load. The static block first checks several single-factory
 * PrimitiveSource arrays for repeated primitive classes, then calls register, turning a
 * GeneralSecurityException into ExceptionInInitializerError so the class fails to load. register
 * adds the AEAD wrapper and MAC setup, then a key manager per key type, pairing most with
 * parameter and key serializers and parsers in SerializationRegistry. Which types are added
 * depends on FIPS-only mode and on whether the platform Cipher supports AES/GCM-SIV.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

public abstract class PrimitiveConfigRegistry
{
    static {
        buildFactoryMap(new PrimitiveSource[] { new AeadPrimitiveSource(AeadPrimitive.class, 1) });
        buildFactoryMap(new PrimitiveSource[] { new AeadPrimitiveSource(AeadPrimitive.class, 6) });
        buildFactoryMap(new PrimitiveSource[] { new AeadPrimitiveSource(AeadPrimitive.class, 7) });
        buildFactoryMap(new PrimitiveSource[] { new AeadPrimitiveSource(AeadPrimitive.class, 4) });
        buildFactoryMap(new PrimitiveSource[] { new AeadPrimitiveSource(AeadPrimitive.class, 11) });
        buildFactoryMap(new PrimitiveSource[] { new AeadPrimitiveSource(AeadPrimitive.class, 12) });
        buildFactoryMap(new PrimitiveSource[] { new AeadPrimitiveSource(AeadPrimitive.class, 9) });
        buildFactoryMap(new PrimitiveSource[] { new AeadPrimitiveSource(AeadPrimitive.class, 13) });
        final int configNameField = RegistryConfigMessage.CONFIG_NAME_FIELD_NUMBER;
        try {
            register();
        }
        catch (final GeneralSecurityException e) {
            // After a failed static initializer the JVM reports NoClassDefFoundError on later uses
            // of this class.
            throw new ExceptionInInitializerError(e);
        }
    }

    // Rejects a second factory for the same primitive class.
    private static Map buildFactoryMap(final PrimitiveSource[] factories) {
        // Keyed by primitiveClass: two sources for AeadPrimitive.class throw
        // IllegalArgumentException naming that class, and the map is returned as an unmodifiable
        // view.
        final HashMap map = new HashMap();
        for (final PrimitiveSource factory : factories) {
            if (map.containsKey(factory.primitiveClass)) {
                throw new IllegalArgumentException("KeyTypeManager constructed with duplicate factories for primitive "
                        + factory.primitiveClass.getCanonicalName());
            }
            map.put(factory.primitiveClass, factory);
        }
        return Collections.unmodifiableMap(map);
    }

    /**
     * Everything before the onlyFips check is registered in both modes, everything after only when
     * FIPS-only mode is off, so placement decides availability.
     */
    public static void register() throws GeneralSecurityException {
        // The wrapper and MAC setup go in before any AEAD key manager.
        KeyRegistry.registerWrapper(AeadWrapping.WRAPPER);
        MacSetup.register();
        KeyRegistry.registerKeyManager(new CtrHmacKeyManager(CtrHmacKey.class, new PrimitiveSource[] { new AeadPrimitiveSource(AeadPrimitive.class, 1) }), true);
        KeyRegistry.registerKeyManager(new GcmKeyManager(GcmKey.class, new PrimitiveSource[] { new AeadPrimitiveSource(AeadPrimitive.class, 6) }), true);
        final KeyManager gcmParameters = GcmSerialization.PARAMETERS_SERIALIZER;
        // Each serializable key type registers four entries: parameters serializer and parser, key
        // serializer and key parser.
        SerializationRegistry.INSTANCE.registerParametersSerializer(GcmSerialization.PARAMETERS_SERIALIZER);
        SerializationRegistry.INSTANCE.registerParametersParser(GcmSerialization.PARAMETERS_PARSER);
        SerializationRegistry.INSTANCE.registerKeySerializer(GcmSerialization.KEY_SERIALIZER);
        SerializationRegistry.INSTANCE.registerKeyParser(GcmSerialization.KEY_PARSER);
        // In FIPS-only mode registration stops here, leaving the CtrHmac and Gcm key managers and
        // Gcm serialization as the only AEAD entries from this method.
        if (FipsState.onlyFips.get()) {
            return;
        }
        KeyRegistry.registerKeyManager(new EaxKeyManager(EaxKey.class, new PrimitiveSource[] { new AeadPrimitiveSource(AeadPrimitive.class, 4) }), true);
        SerializationRegistry.INSTANCE.registerParametersSerializer(EaxSerialization.PARAMETERS_SERIALIZER);
        SerializationRegistry.INSTANCE.registerParametersParser(EaxSerialization.PARAMETERS_PARSER);
        SerializationRegistry.INSTANCE.registerKeySerializer(EaxSerialization.KEY_SERIALIZER);
        SerializationRegistry.INSTANCE.registerKeyParser(EaxSerialization.KEY_PARSER);
        // GCM-SIV is only registered when the platform provides the cipher.
        boolean gcmSivAvailable;
        try {
            // Probe only: the Cipher is discarded, and a missing algorithm or padding counts as
            // unavailable.
            Cipher.getInstance("AES/GCM-SIV/NoPadding");
            gcmSivAvailable = true;
        }
        catch (final NoSuchAlgorithmException | NoSuchPaddingException ex) {
            gcmSivAvailable = false;
        }
        if (gcmSivAvailable) {
            KeyRegistry.registerKeyManager(new GcmSivKeyManager(GcmSivKey.class, new PrimitiveSource[] { new AeadPrimitiveSource(AeadPrimitive.class, 7) }), true);
            SerializationRegistry.INSTANCE.registerParametersSerializer(GcmSivSerialization.PARAMETERS_SERIALIZER);
            SerializationRegistry.INSTANCE.registerParametersParser(GcmSivSerialization.PARAMETERS_PARSER);
            SerializationRegistry.INSTANCE.registerKeySerializer(GcmSivSerialization.KEY_SERIALIZER);
            SerializationRegistry.INSTANCE.registerKeyParser(GcmSivSerialization.KEY_PARSER);
        }
        // TypedKeyManager takes a third int besides the key class and sources; ChaCha, Kms,
        // KmsEnvelope and XChaCha each pass a different value.
        KeyRegistry.registerKeyManager(new TypedKeyManager(ChaChaKey.class, new PrimitiveSource[] { new AeadPrimitiveSource(AeadPrimitive.class, 9) }, 5), true);
        final KeyManager chaChaParameters = ChaChaSerialization.PARAMETERS_SERIALIZER;
        SerializationRegistry.INSTANCE.registerParametersSerializer(ChaChaSerialization.PARAMETERS_SERIALIZER);
        SerializationRegistry.INSTANCE.registerParametersParser(ChaChaSerialization.PARAMETERS_PARSER);
        SerializationRegistry.INSTANCE.registerKeySerializer(ChaChaSerialization.KEY_SERIALIZER);
        SerializationRegistry.INSTANCE.registerKeyParser(ChaChaSerialization.KEY_PARSER);
        // Kms and KmsEnvelope get key managers only, with no serializers or parsers registered in
        // this method.
        KeyRegistry.registerKeyManager(new TypedKeyManager(KmsKey.class, new PrimitiveSource[] { new AeadPrimitiveSource(AeadPrimitive.class, 11) }, 6), true);
        KeyRegistry.registerKeyManager(new TypedKeyManager(KmsEnvelopeKey.class, new PrimitiveSource[] { new AeadPrimitiveSource(AeadPrimitive.class, 12) }, 7), true);
        KeyRegistry.registerKeyManager(new TypedKeyManager(XChaChaKey.class, new PrimitiveSource[] { new AeadPrimitiveSource(AeadPrimitive.class, 13) }, 8), true);
        SerializationRegistry.INSTANCE.registerParametersSerializer(XChaChaSerialization.PARAMETERS_SERIALIZER);
        SerializationRegistry.INSTANCE.registerParametersParser(XChaChaSerialization.PARAMETERS_PARSER);
        SerializationRegistry.INSTANCE.registerKeySerializer(XChaChaSerialization.KEY_SERIALIZER);
        SerializationRegistry.INSTANCE.registerKeyParser(XChaChaSerialization.KEY_PARSER);
    }
}
