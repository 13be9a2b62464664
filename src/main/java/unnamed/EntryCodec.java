/*
 * Abstract contract for checking map entries, measuring their encoded size, writing them to a byte
 * sink and wrapping values.
 */
package unnamed;

import java.util.Map;

public abstract class EntryCodec {
    public abstract void checkEntry(Map.Entry entry);

    public abstract int getEntrySize(Map.Entry entry);

    public abstract void writeEntry(EntryWriter entryWriter, ByteSink byteSink, int i);

    public abstract ValueWrapper wrapValue(Object object);
}
