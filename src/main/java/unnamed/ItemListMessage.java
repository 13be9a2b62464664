/*
 * Protocol-buffer-style message holding a repeated item list. dynamicMethod answers the runtime's
 * requests for the initialized flag, schema, new instances, builder and default instance.
 */
package unnamed;

public final class ItemListMessage extends GeneratedMessage2 implements MessageOrBuilder {
    private static final ItemListMessage DEFAULT_INSTANCE = new ItemListMessage();
    private RandomAccessList items = ProtoDefaults.EMPTY_LIST;

    static {
        GeneratedMessage2.registerDefaultInstance(ItemListMessage.class, DEFAULT_INSTANCE);
    }

    @Override // unnamed.GeneratedMessage2
    public final Object dynamicMethod(int i, GeneratedMessage2 generatedMessage2) {
        // The code is shifted by one. 1 reports always initialized, 3 gives schema info naming
        // ItemMessage as the element class, and 4 to 6 give a new instance, a builder and the
        // default. 2 and unknown codes return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ItemMessage.class});
            case 3:
                return new ItemListMessage();
            case 4:
                return new ItemListBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
