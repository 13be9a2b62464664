/*
 * Converts a descriptor into a set of its element names, and a list into a descriptor array,
 * returning the shared EMPTY array when the list is null or empty.
 */
package unnamed;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class ArrayConversionsKt {

    public static final Descriptor[] EMPTY = new Descriptor[0];

    /**
     * NameCache instances return their cached names directly; other descriptors have their names
     * collected by index from 0 to elementCount - 1, so duplicate names collapse into one entry.
     */
    public static final Set toSet(Descriptor descriptor) {
        Checks.checkNotNullParameter(descriptor, "<this>");
        if (descriptor instanceof NameCache) {
            return ((NameCache)descriptor).names();
        } else {
            Set names = new HashSet(descriptor.elementCount());
            int i = 0;

            for (int count = descriptor.elementCount(); i < count; ++i) {
                names.add(descriptor.elementName(i));
            }

            return names;
        }
    }

    public static final Descriptor[] toTypedArray(List list) {
        if (list == null || list.isEmpty()) {
            list = null;
        }

        Descriptor[] result;
        if (list != null) {
            result = (Descriptor[])list.toArray(new Descriptor[0]);
            if (result != null) {
                return result;
            }
        }

        return EMPTY;
    }
}
