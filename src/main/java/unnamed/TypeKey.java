/*
 * Base for string-keyed type tags whose class initializer maps each key to its tag in a registry,
 * holding PrimaryTypeKey then SecondaryTypeKey in insertion order.
 */
package unnamed;

import java.util.LinkedHashMap;

public abstract class TypeKey {
    public static final Companion Companion = new Companion(null);
    public static final LinkedHashMap registry;
    public final String key;

    public TypeKey(String str, ConfigHolder3 marker) {
        this.key = str;
    }

    public static final class Companion {
        public Companion(ConfigHolder3 marker) {
        }
    }

    static {
        Iterable listE = ListBuilders.listOf(new TypeKey[]{PrimaryTypeKey.INSTANCE, SecondaryTypeKey.INSTANCE});
        int capacity = MapSizes.mapCapacity(CollectionSizes.collectionSizeOrDefault(listE, 10));
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        for (Object typeKey : listE) {
            // If two tags shared a key, the later one would replace the earlier entry.
            linkedHashMap.put(((TypeKey) typeKey).key, typeKey);
        }
        registry = linkedHashMap;
    }
}
