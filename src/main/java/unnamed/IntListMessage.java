/*
 * A generated lite message holding one optional int and a repeated int list. Static helpers set
 * the int and append to the list, and they write the fields directly. The int's presence is
 * tracked in bit 1 of bitField0_, and hasValue reads that bit. The list starts as a shared
 * immutable empty list and is replaced by a mutable copy the first time it is written. The default
 * instance is built and registered once when the class loads.
 */
package unnamed;

import java.util.List;

public final class IntListMessage extends GeneratedMessageLite {
    private static final IntListMessage DEFAULT_INSTANCE;
    /**
     * Bit 1 is set once the value has been assigned, even when the value is 0, so presence and
     * value stay separate.
     */
    private int bitField0_;
    private int value_;
    private IntList values_ = IntArrayList.EMPTY;

    public static IntListBuilder newBuilder() {
        // Builders always start from the shared default instance, and the result is cast to
        // IntListBuilder.
        return (IntListBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setValue(IntListMessage message, int value) {
        message.bitField0_ |= 1;
        message.value_ = value;
    }

    public static void addAllValues(IntListMessage message, List list) {
        IntList values = message.values_;
        // Shared lists are immutable; copy before the first write.
        if (!((ProtoListBase) values).isMutable) {
            message.values_ = GeneratedMessageLite.mutableIntListCopy(values);
        }
        // If the incoming list is empty, the message still keeps the mutable copy made above.
        MessageLiteBase.addAll(list, message.values_);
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
                return new RawMessageInfoLite(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new IntListMessage();
            case 4:
                return new IntListBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final int getValuesCount() {
        // Assumes values_ is an IntArrayList, which holds for both the EMPTY list and the copy
        // made by mutableIntListCopy.
        return ((IntArrayList) this.values_).size();
    }

    public final int getValue() {
        return this.value_;
    }

    public final long getValueAt(int i) {
        IntArrayList intArrayList = (IntArrayList) this.values_;
        // ensureIndex runs before the backing array is read, so an index past the size is not read
        // from spare capacity. The int element is widened to long on return.
        intArrayList.ensureIndex(i);
        return intArrayList.elements[i];
    }

    public final List getValuesList() {
        // Returns the field itself, so the caller sees the message's current list object.
        return this.values_;
    }

    public final boolean hasValue() {
        return (this.bitField0_ & 1) != 0;
    }

    static {
        IntListMessage defaultInstance = new IntListMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(IntListMessage.class, defaultInstance);
    }
}
