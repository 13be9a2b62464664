/*
 * Protocol-buffer lite message for a key with a version (field 1), parameters (field 2) and raw
 * key bytes (field 3). The static setters change an instance directly. The method m answers the
 * protobuf runtime's requests for new instances, builders, schema info, the default instance and
 * the parser.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.j;

public final class KeyProto2 extends GeneratedMessageLite implements ProtobufMessage {
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    public static final int PARAMS_FIELD_NUMBER = 2;
    /**
     * Created lazily under the class lock in m and shared by every caller.
     */
    private static volatile ProtoParser PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    private static final KeyProto2 DEFAULT_INSTANCE = new KeyProto2();
    private ByteString keyValue_ = ByteString.EMPTY;
    private KeyParams params_;
    private int version_;

    static {
        // Registers the default instance with the runtime when the class loads.
        GeneratedMessageLite.x(KeyProto2.class, DEFAULT_INSTANCE);
    }

    public static void clearVersion(KeyProto2 keyProto) {
        keyProto.version_ = 0;
    }

    public static void setParams(KeyProto2 keyProto, KeyParams keyParams) {
        // The getClass calls act as null checks, so a null message or params throws
        // NullPointerException.
        keyProto.getClass();
        keyParams.getClass();
        keyProto.params_ = keyParams;
    }

    public static void setKeyValue(KeyProto2 keyProto, ByteString byteString) {
        keyProto.getClass();
        byteString.getClass();
        keyProto.keyValue_ = byteString;
    }

    public static KeyProto2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final ByteString getKeyValue() {
        return this.keyValue_;
    }

    public final KeyParams getParams() {
        KeyParams keyParams = this.params_;
        // An unset params field reads as the KeyParams default instance, never null.
        return keyParams == null ? KeyParams.getDefaultInstance() : keyParams;
    }

    public final int getVersion() {
        return this.version_;
    }

    public static KeyProto2Builder newBuilder() {
        return (KeyProto2Builder) DEFAULT_INSTANCE.l();
    }

    @Override
    public final j a() {
        return t();
    }

    @Override
    public final GeneratedMessageLite b() {
        return o();
    }

    public static KeyProto2 getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static KeyProto2 parseFrom(CodedInput codedInput, ByteString bytes) throws InvalidProtocolBufferException {
        return (KeyProto2) GeneratedMessageLite.v(DEFAULT_INSTANCE, bytes, codedInput);
    }

    @Override
    public final Object m(GeneratedMessageLite.MethodToInvoke method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new KeyProto2();
            case NEW_BUILDER:
                return new KeyProto2Builder(getDefaultInstance());
            case BUILD_MESSAGE_INFO:
                // Lists the backing fields in field-number order, 1 to 3.
                return new ProtoInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "params_", "keyValue_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                ProtoParser parser = PARSER;
                // Double-checked locking: the volatile field is read once without the lock and
                // again inside it, so only one parser is stored.
                if (parser == null) {
                    synchronized (KeyProto2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports the message as initialized, so the setter request below has
                // nothing to store.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
