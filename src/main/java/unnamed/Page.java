/*
 * Message class holding a page count, a title and a list of items. parseFrom decodes bytes against
 * the shared default instance, which class loading registers with GeneratedMessage2. dynamicMethod
 * answers the base class's integer requests, and the getters return the stored fields.
 */
package unnamed;

public final class Page extends GeneratedMessage2 implements MessageAccessor {
    private static final Page DEFAULT_INSTANCE;
    private int bitField;
    /**
     * Defaults are 0 pages, an empty title and ProtoList.EMPTY for items.
     */
    private int pages_;
    private String title_ = "";
    private RandomAccessList items_ = ProtoList.EMPTY;

    public static Page parseFrom(byte[] bytes, ExtensionSet registry) {
        // Parsing starts from the registered default instance; the registry is handed on to
        // GeneratedMessage2.parseFrom.
        return (Page) GeneratedMessage2.parseFrom(DEFAULT_INSTANCE, bytes, registry);
    }

    static {
        Page defaultInstance = new Page();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage2.registerDefaultInstance(Page.class, defaultInstance);
    }

    @Override // unnamed.GeneratedMessage2
    public final Object dynamicMethod(int route, GeneratedMessage2 message) {
        // Traced through route-1: route 1 gives the byte 1, 3 the message info, 4 a new empty
        // page, 5 a MessageWrapper over the default and 6 the shared default; route 2 and any
        // other route give null.
        switch (route-1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
            default:
                return null;
            case 2:
                return new MessageInfoData(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", PageItem.class});
            case 3:
                return new Page();
            case 4:
                return new MessageWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public final int getPages() {
        return this.pages_;
    }

    public final String getTitle() {
        return this.title_;
    }

    public final RandomAccessList getItems() {
        // Returns the stored list itself.
        return this.items_;
    }
}
