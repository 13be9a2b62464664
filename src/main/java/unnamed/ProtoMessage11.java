/*
 * Message class in the style of protobuf lite, with two string fields and a sub-message; a shared
 * default instance is registered per class in a static block.
 */
package unnamed;

public final class ProtoMessage11 extends GeneratedMessage2 implements LiteMessageOrBuilder {
    private static final ProtoMessage11 defaultInstance;
    private int bitField;
    private ProtoSubMessage subMessage;
    private byte memoizedInitialized = 2;
    private String fieldOne = "";
    private String fieldTwo = "";

    @Override
    public final Object dynamicMethod(int methodToInvoke, GeneratedMessage2 arg0) {
        // Dispatches on the code minus one: 1 returns the memoized byte, 3 the schema info, 4 a
        // fresh instance, 5 a serializer, 6 the default instance. Any other code stores 1 when
        // arg0 is non-null or 0 when it is null, and returns null.
        switch (methodToInvoke - 1) {
            case 0:
                return Byte.valueOf(this.memoizedInitialized);
            case 2:
                Object[] objects = {"", "", "", ""};
                return new MessageSchemaInfo(defaultInstance, "", objects);
            case 3:
                return new ProtoMessage11();
            case 4:
                return new ProtoSerializer(defaultInstance);
            case 5:
                return defaultInstance;
            default:
                this.memoizedInitialized = arg0 == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    static {
        ProtoMessage11 messageType = new ProtoMessage11();
        defaultInstance = messageType;
        GeneratedMessage2.registerDefaultInstance(ProtoMessage11.class, messageType);
    }
}
