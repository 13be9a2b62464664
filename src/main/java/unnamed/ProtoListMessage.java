/*
 * Holds two id lists and two message lists, with items read as ItemMessage and extras as
 * ExtraMessage. Each list starts as a shared EMPTY constant. Every static add or remove method
 * first checks the list's mutable flag and swaps in the result of a mutable-copy call when it is
 * false, so writes never go into a list marked immutable. The clear methods put the shared
 * constant back rather than emptying the list in place. dispatch serves the runtime's requests for
 * schema, new instances, builders and the default instance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ProtoListMessage extends GeneratedMessageBase {
    private static final ProtoListMessage DEFAULT_INSTANCE;
    /**
     * Shared constants; every write below first replaces them, so they are never written to from
     * here.
     */
    private FeatureFlagSource primaryIds = IdArrayList.EMPTY;
    private ProtoList extras = ProtoArrayList.EMPTY;
    private ProtoList items = ProtoArrayList.EMPTY;
    private FeatureFlagSource secondaryIds = IdArrayList.EMPTY;

    static {
        ProtoListMessage protoListMessage = new ProtoListMessage();
        DEFAULT_INSTANCE = protoListMessage;
        GeneratedMessageBase.registerDefaultInstance(ProtoListMessage.class, protoListMessage);
    }

    public static void addAllPrimaryIds(ProtoListMessage message, List values) {
        FeatureFlagSource ids = message.primaryIds;
        // This check-then-replace step comes before every add and remove below. The write must go
        // through the field after the swap, not through the local ids, or it would land in the
        // immutable list.
        if (!((BaseProtoList) ids).mutable) {
            message.primaryIds = GeneratedMessageBase.mutableCopyIds(ids);
        }
        MessageLists.addAll(values, message.primaryIds);
    }

    /**
     * Putting EMPTY back means the next addAll goes through the copy step again.
     */
    public static void clearPrimaryIds(ProtoListMessage message) {
        message.primaryIds = IdArrayList.EMPTY;
    }

    public static void addAllSecondaryIds(ProtoListMessage message, List values) {
        FeatureFlagSource ids = message.secondaryIds;
        if (!((BaseProtoList) ids).mutable) {
            message.secondaryIds = GeneratedMessageBase.mutableCopyIds(ids);
        }
        MessageLists.addAll(values, message.secondaryIds);
    }

    public static void clearSecondaryIds(ProtoListMessage message) {
        message.secondaryIds = IdArrayList.EMPTY;
    }

    /**
     * Unlike the other add methods, this one takes an ArrayList.
     */
    public static void addAllItems(ProtoListMessage message, ArrayList values) {
        ProtoList list = message.items;
        if (!((BaseProtoList) list).mutable) {
            message.items = GeneratedMessageBase.mutableCopyList(list);
        }
        MessageLists.addAll(values, message.items);
    }

    public static void clearItems(ProtoListMessage message) {
        message.items = ProtoArrayList.EMPTY;
    }

    /**
     * Removal also runs the copy step first, so the write always targets a list marked mutable;
     * index must name an existing item.
     */
    public static void removeItem(ProtoListMessage message, int index) {
        ProtoList list = message.items;
        if (!((BaseProtoList) list).mutable) {
            message.items = GeneratedMessageBase.mutableCopyList(list);
        }
        message.items.remove(index);
    }

    public static void addAllExtras(ProtoListMessage message, List values) {
        ProtoList list = message.extras;
        if (!((BaseProtoList) list).mutable) {
            message.extras = GeneratedMessageBase.mutableCopyList(list);
        }
        MessageLists.addAll(values, message.extras);
    }

    public static void clearExtras(ProtoListMessage message) {
        message.extras = ProtoArrayList.EMPTY;
    }

    public static void removeExtra(ProtoListMessage message, int index) {
        ProtoList list = message.extras;
        if (!((BaseProtoList) list).mutable) {
            message.extras = GeneratedMessageBase.mutableCopyList(list);
        }
        message.extras.remove(index);
    }

    /**
     * Builders come from the default instance's createBuilder.
     */
    public static ProtoListMessageBuilder newBuilder() {
        return (ProtoListMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ProtoListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The request number is shifted down by one: 1 gives the byte 1, 3 a RawSchema whose objects
     * include the ItemMessage and ExtraMessage classes, 4 a new empty message, 5 a builder over
     * the default instance, 6 the default itself, and anything else null.
     */
    @Override
    public final Object dispatch(int i) {
        i = i - 1;
        if (i != 0) {
            if (i == 2) {
                Object[] objects = {"", "", "", ItemMessage.class, "", ExtraMessage.class};
                ProtoListMessage protoListMessage = DEFAULT_INSTANCE;
                return new RawSchema(protoListMessage, "", objects);
            }
            if (i == 3) {
                return new ProtoListMessage();
            }
            if (i == 4) {
                return new ProtoListMessageBuilder(DEFAULT_INSTANCE);
            }
            if (i != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
        return (byte) 1;
    }

    public final ExtraMessage getExtra(int i) {
        return (ExtraMessage) this.extras.get(i);
    }

    public final ProtoList getExtrasList() {
        return this.extras;
    }

    public final ItemMessage getItem(int i) {
        return (ItemMessage) this.items.get(i);
    }

    public final ProtoList getItemsList() {
        return this.items;
    }

    /**
     * Returns the field itself, not a copy, and it may be the shared EMPTY.
     */
    public final List getPrimaryIdsList() {
        return this.primaryIds;
    }

    public final List getSecondaryIdsList() {
        return this.secondaryIds;
    }

    public final int getItemsCount() {
        return this.items.size();
    }

    /**
     * The cast assumes the field holds an IdArrayList, as EMPTY does.
     */
    public final int getSecondaryIdsCount() {
        return ((IdArrayList) this.secondaryIds).size();
    }

    public final int getExtrasCount() {
        return this.extras.size();
    }

    public final int getPrimaryIdsCount() {
        return ((IdArrayList) this.primaryIds).size();
    }
}
