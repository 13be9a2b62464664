/*
 * Serializable record of a client identifier, a client kind and a map of string tags. One
 * constructor is for the serialization runtime and checks a presence mask. The other is for direct
 * use and null-checks its arguments.
 */
package unnamed;

import java.util.Map;

public final class ClientTags {
    public static final Companion Companion = new Companion(null);
    /**
     * There is one slot per field in declaration order, and only the third slot, for the tags map,
     * needs a String-to-String map serializer.
     */
    public static final ObjectSerializer[] CHILD_SERIALIZERS = {null, null, new MapSerializer(StringSerializers.STRING, StringSerializers.STRING)};
    public final String identifier;
    public final ClientKind kind;
    public final Map tags;

    public ClientTags(int i, String str, ClientKind clientKind, Map map, SerializationMarker serializationMarker) {
        // Bit n of i marks field n as present, so 7 (binary 111) means all three were read. With i
        // = 5, for example, the kind bit is missing and throwMissingField is reached.
        if ((i & 7) != 7) {
            ClientTagsSerializer clientTagsSerializer = ClientTagsSerializer.INSTANCE;
            SerializationUtils.throwMissingField(i, 7, ClientTagsSerializer.descriptor);
            throw null;
        }
        this.identifier = str;
        this.kind = clientKind;
        this.tags = map;
    }

    /**
     * identifier and tags must be non-null, but kind may be null.
     */
    public ClientTags(String str, ClientKind clientKind, Map<String, String> map) {
        Checks.checkParameterIsNotNull(str, "identifier");
        Checks.checkParameterIsNotNull(map, "tags");
        this.identifier = str;
        this.kind = clientKind;
        this.tags = map;
    }

    public static final class Companion {
        public Companion(ConfigHolder3 marker) {
        }

        public final ObjectSerializer serializer() {
            return ClientTagsSerializer.INSTANCE;
        }
    }
}
