/*
 * A generated lite message holding a repeated list of Item entries. addItem writes to the list
 * directly, and a shared immutable list is swapped for a mutable copy before the first write. The
 * default instance is registered once at class load, and newBuilder starts every builder from it.
 */
package unnamed;

public final class MessageList extends GeneratedMessageLite {
    private static final MessageList DEFAULT_INSTANCE;
    private ListImpl items = ObjectArrayList.EMPTY;

    public static MessageListBuilder newBuilder() {
        return (MessageListBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void addItem(MessageList message, Item item) {
        ListImpl items = message.items;
        // Shared lists are immutable; copy before the first write.
        if (!((ProtoListBase) items).isMutable) {
            // After this swap, later adds go to the copy, and the shared list is left as it was.
            message.items = GeneratedMessageLite.mutableCopy(items);
        }
        message.items.add(item);
    }

    // Answers the base class's requests: initialization flag, message info, new instance, builder, default instance.
    @Override
    public final Object dispatch(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Item.class is passed with the field info so the base class knows the element
                // type of the list.
                return new RawMessageInfoLite(DEFAULT_INSTANCE, "", new Object[]{"", Item.class});
            case 3:
                return new MessageList();
            case 4:
                return new MessageListBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final Item getItem() {
        // Reads only index 0, so this relies on the list holding at least one item. Any later
        // items are ignored here.
        return (Item) this.items.get(0);
    }

    public final ListImpl getItems() {
        // Returns the list field itself rather than a copy.
        return this.items;
    }

    static {
        MessageList defaultInstance = new MessageList();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(MessageList.class, defaultInstance);
    }
}
