/*
 * Handles list-typed fields stored at a memory offset inside a message object, read and written
 * through MemoryAccess. makeImmutable either freezes the stored list in place or stores a
 * read-only view of it. mutableListAt returns a list that can take more elements, and stores a
 * replacement when the current list is empty, read-only, fixed or frozen. mergeList and listAt
 * both build on mutableListAt.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListSchema extends SchemaBase {
    /**
     * Class of the JDK's unmodifiable list wrapper, used to spot lists that are already wrapped so
     * they are neither wrapped again nor appended to.
     */
    public static final Class unmodifiableListClass = Collections.unmodifiableList(Collections.emptyList()).getClass();

    public ListSchema() {
    }

    @Override
    public void makeImmutable(long offset, Object message) {
        List<?> list = (List<?>) MemoryAccess.memory.getObject(offset, message);
        List<?> frozen;
        if (list instanceof GrowableList) {
            frozen = (List<?>) ((GrowableList) list).freeze();
        } else {
            // The list is already read-only, so storing a new wrapper would add nothing.
            if (unmodifiableListClass.isAssignableFrom(list.getClass())) {
                return;
            }
            // Indexed lists are frozen by clearing their isMutable flag rather than being wrapped,
            // so the same object stays stored at the offset.
            if (list instanceof IndexedAccess && list instanceof IndexedList) {
                MutableBase mutableList = (MutableBase) list;
                if (mutableList.isMutable) {
                    mutableList.isMutable = false;
                }
                return;
            }
            frozen = Collections.unmodifiableList(list);
        }
        MemoryAccess.putObject(offset, message, frozen);
    }

    public static List mutableListAt(Object object, int initialCapacity, long offset) {
        List<Object> list = (List<Object>) MemoryAccess.memory.getObject(offset, object);
        // An empty list is swapped for a fresh list of the same kind, sized to initialCapacity;
        // there is nothing to copy.
        if (list.isEmpty()) {
            if (list instanceof GrowableList) {
                list = new CapacityList(initialCapacity);
            } else if (list instanceof IndexedAccess && list instanceof IndexedList) {
                list = ((IndexedList) list).withIndex(initialCapacity);
            } else {
                list = new ArrayList<>(initialCapacity);
            }
            MemoryAccess.putObject(offset, object, list);
            return list;
        }
        if (unmodifiableListClass.isAssignableFrom(list.getClass())) {
            // Example: a read-only list of 3 elements with initialCapacity 10 becomes an ArrayList
            // of capacity 13 holding those 3 elements.
            ArrayList<Object> arrayList = new ArrayList<>(list.size() + initialCapacity);
            arrayList.addAll(list);
            MemoryAccess.putObject(offset, object, arrayList);
            return arrayList;
        }
        if (list instanceof FixedList) {
            CapacityList capacityList = new CapacityList(list.size() + initialCapacity);
            capacityList.addAll((FixedList) list);
            MemoryAccess.putObject(offset, object, capacityList);
            return capacityList;
        }
        // A frozen indexed list is replaced by a larger mutable copy.
        if (list instanceof IndexedAccess && list instanceof IndexedList && !((MutableBase) list).isMutable) {
            list = ((IndexedList) list).withIndex(list.size() + initialCapacity);
            MemoryAccess.putObject(offset, object, list);
            return list;
        }
        return list;
    }

    @Override
    public void mergeList(long offset, Object message, Object other) {
        List otherList = (List) MemoryAccess.memory.getObject(offset, other);
        // Asks for room for otherList's size so the append does not regrow, and mutableListAt also
        // stores its result back at the offset.
        List listAt = mutableListAt(message, otherList.size(), offset);
        int size = listAt.size();
        int otherSize = otherList.size();
        if (size > 0 && otherSize > 0) {
            listAt.addAll(otherList);
        }
        // When the message's list was empty, the other message's list object itself is stored
        // rather than a copy of it.
        MemoryAccess.putObject(offset, message, size > 0 ? listAt : otherList);
    }

    @Override
    public List listAt(long n2, Object object) {
        // Asks for 10 extra slots whenever the stored list has to be replaced.
        return mutableListAt(object, 10, n2);
    }
}
