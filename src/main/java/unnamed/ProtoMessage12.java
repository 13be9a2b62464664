/*
 * Protocol-buffer-style message with numeric, nested, text and repeated-list fields. dynamicMethod
 * serves the runtime's requests and caches initialization state in memoizedInitialized.
 */
package unnamed;

public final class ProtoMessage12 extends MessageBase {
    private static final ProtoMessage12 DEFAULT_INSTANCE = new ProtoMessage12();
    private int field1;
    private int field2;
    private int field3;
    private NestedMessage4 field4;
    private int field5;
    private int field6;
    private NestedMessage7 field7;
    private long timestamp;
    /**
     * 2 is the unset state. It becomes 1 or 0 once the runtime records a result through
     * dynamicMethod.
     */
    private byte memoizedInitialized = 2;
    private String text = "";
    private RandomAccessList repeatedList = ProtoDefaults.EMPTY_LIST;
    private String internalValue = "";
    /**
     * This field is initialized after repeatedList, so both fields start out referring to the same
     * list object.
     */
    private RandomAccessList repeatedListCopy = repeatedList;

    static {
        GeneratedMessage2.registerDefaultInstance(ProtoMessage12.class, DEFAULT_INSTANCE);
    }

    public static ProtoMessage12 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // unnamed.GeneratedMessage2
    public final Object dynamicMethod(int i, GeneratedMessage2 generatedMessage2) {
        // Code 2 and unknown codes store 1 when the argument is non-null and 0 when it is null,
        // then return null. Code 1 reads the stored flag back.
        switch (i - 1) {
            case 0:
                return Byte.valueOf(this.memoizedInitialized);
            case 1:
            default:
                this.memoizedInitialized = generatedMessage2 == null ? (byte) 0 : (byte) 1;
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", "", NestedMessage.class, "", "", "", ""});
            case 3:
                return new ProtoMessage12();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public final RandomAccessList getRepeatedList() {
        // Returns the held list object itself.
        return this.repeatedList;
    }
}
