package unnamed;

import java.util.List;

public final class KeySet {

    public static final KeySetCompanion Companion = new KeySetCompanion(null);

    /**
     * Serializer used for the keys list, applying JwksKeySerializer to each element.
     */
    public static final ObjectSerializer[] CHILD_SERIALIZERS = {new ElementListSerializer(JwksKeySerializer.INSTANCE)};

    public final List keys;

    public static final class KeySetCompanion {

        public KeySetCompanion(ConstructorMarker marker) {
        }

        public final ObjectSerializer serializer() {
            return KeySetSerializer.INSTANCE;
        }
    }

    /**
     * One key entry; keyId, use and keyType must be present, while x5t, modulus and exponent may
     * be null.
     */
    public static final class Key2 {

        public static final KeyCompanion Companion = new KeyCompanion(null);

        public final String exponent;

        public final String keyId;

        public final String keyType;

        public final String modulus;

        public final String use;

        public final String x5t;

        public static final class KeyCompanion {

            public KeyCompanion(ConstructorMarker marker) {
            }

            public final ObjectSerializer serializer() {
                return JwksKeySerializer.INSTANCE;
            }
        }

        public Key2(int seen, String keyID, String use, String keyType, String x5t, String modulus, String exponent, SerializationMarker marker) {
            // 0x37 is 55, so bits 1, 2, 4, 16 and 32 of seen must all be set and only bit 8, which
            // controls x5t, may be clear. For example, seen 0x37 passes and defaults x5t, while
            // 0x33 lacks bit 4 and fails.
            if (55 != (seen & 0x37)) {
                JwksKeySerializer serializer = JwksKeySerializer.INSTANCE;
                SerializationErrors.throwMissingFields(seen, 55, JwksKeySerializer.descriptor);
                // The throw ends this path, so the final fields never need assigning on it.
                throw null;
            }
            // This deserialization path runs none of the public constructor's null checks;
            // presence comes only from the seen bits.
            this.keyId = keyID;
            this.use = use;
            this.keyType = keyType;
            // x5t is optional in serialized form; RSA keys default it to an empty string.
            if ((seen & 8) == 0) {
                // Key types other than RSA get null, for example "EC".
                this.x5t = Checks.areEqual(keyType, "RSA") ? "" : null;
            } else {
                this.x5t = x5t;
            }
            this.modulus = modulus;
            this.exponent = exponent;
        }

        public Key2(final String keyID, final String use, final String keyType, final String x5t, final String modulus, final String exponent) {
            super();
            // keyId, use and keyType must be non-null; the other three strings may be null.
            Checks.requireParameter(keyID, "keyId");
            Checks.requireParameter(use, "use");
            Checks.requireParameter(keyType, "keyType");
            this.keyId = keyID;
            this.use = use;
            this.keyType = keyType;
            this.x5t = x5t;
            this.modulus = modulus;
            this.exponent = exponent;
        }

        public Key2(String keyID, String use, String keyType, String x5t, String modulus, String exponent, int mask, ConstructorMarker marker) {
            // When bit 8 of mask is set, the passed x5t is ignored and replaced by the same RSA
            // default as in deserialization; then the checking constructor runs.
            this(keyID, use, keyType, (mask & 8) != 0 ? Checks.areEqual(keyType, "RSA") ? "" : null : x5t, modulus, exponent);
        }
    }

    public KeySet(int seen, List keys, SerializationMarker marker) {
        super();
        // Bit 1 marks keys as present; without it construction fails.
        if((seen & 1) == 0) {
            KeySetSerializer serializer = KeySetSerializer.INSTANCE;
            SerializationErrors.throwMissingFields(seen, 1, KeySetSerializer.descriptor);
            throw null;
        }
        else {
            this.keys = keys;
        }
    }

    public KeySet(List<Key2> keys) {
        Checks.requireParameter(keys, "keys");
        // Keeps the caller's list reference itself.
        this.keys = keys;
    }
}
