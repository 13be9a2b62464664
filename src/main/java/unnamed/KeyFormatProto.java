/*
 * A protobuf-lite message with two int fields, keySize_ and version_, built on the shaded protobuf
 * runtime bundled in the Tink library. One default instance is created in the static block and
 * registered with the runtime. Builders, parsing and the lazily created parser all start from that
 * instance. The runtime drives the message through m, which answers each operation it asks for.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.j;
import com.google.crypto.tink.shaded.protobuf.k;

public final class KeyFormatProto extends k implements ProtobufMessage {
    /**
     * Field numbers 2 and 3 identify keySize_ and version_ on the wire.
     */
    public static final int KEY_SIZE_FIELD_NUMBER = 2;
    private static final KeyFormatProto DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 3;
    private int keySize_;
    private int version_;

    static {
        KeyFormatProto instance = new KeyFormatProto();
        DEFAULT_INSTANCE = instance;
        // Registering the default instance here makes it available to the runtime before any
        // builder or parser is requested.
        k.x(KeyFormatProto.class, instance);
    }

    public static KeyFormatProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Writes the field directly on the given instance, without going through a builder.
     */
    public static void setKeySize(KeyFormatProto proto, int i) {
        proto.keySize_ = i;
    }

    public static KeyFormatBuilder newBuilder() {
        return (KeyFormatBuilder) DEFAULT_INSTANCE.l();
    }

    /**
     * Parses using DEFAULT_INSTANCE as the template; malformed input throws
     * InvalidProtocolBufferException.
     */
    public static KeyFormatProto parseFrom(CodedInput codedInput, ge0 byteString) throws InvalidProtocolBufferException {
        return (KeyFormatProto) k.v(DEFAULT_INSTANCE, byteString, codedInput);
    }

    public final int getKeySize() {
        return this.keySize_;
    }

    @Override
    public final j a() {
        return t();
    }

    @Override
    public final k b() {
        return o();
    }

    @Override
    public final Object m(k.c cVar) {
        switch (cVar) {
            case NEW_MUTABLE_INSTANCE:
                return new KeyFormatProto();
            case NEW_BUILDER:
                return new KeyFormatBuilder(getDefaultInstance());
            case BUILD_MESSAGE_INFO:
                // The names must match the declared fields, which the runtime resolves by name.
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"keySize_", "version_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the volatile PARSER is read outside the lock and read
                // again inside it, so concurrent first calls create only one parser.
                ProtoParser parser = PARSER;
                if (parser == null) {
                    synchronized (KeyFormatProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new k.a(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports the message as initialized, and storing that memo does nothing.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
