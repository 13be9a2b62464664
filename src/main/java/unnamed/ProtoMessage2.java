/*
 * Message holding a repeated list field that starts as ProtoArrayList.EMPTY, with a default
 * instance registered when the class loads. handleMethod returns the stored initialization byte
 * for code 1, schema info naming ListEntryMessage for 3, a new message for 4, a builder for 5 and
 * the default instance for 6.
 */
package unnamed;

public final class ProtoMessage2 extends GeneratedMessage2 implements ProtoMessageView {
    private static final ProtoMessage2 DEFAULT_INSTANCE = new ProtoMessage2();
    /**
     * Starts at 2, which differs from the 0 and 1 that the default branch of handleMethod stores.
     */
    private byte memoizedIsInitialized = 2;
    private RandomAccessList fields = ProtoArrayList.EMPTY;

    static {
        GeneratedMessage2.registerDefault(ProtoMessage2.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object handleMethod(int i, GeneratedMessage2 obj) {
        switch (i - 1) {
            case 0:
                return memoizedIsInitialized;
            case 2:
                return new RawSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", ListEntryMessage.class});
            case 3:
                return new ProtoMessage2();
            case 4:
                return new ProtoMessage2Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Any other code, including 2, stores 1 when obj is non-null and 0 when it is
                // null, then returns null.
                memoizedIsInitialized = obj == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }
}
