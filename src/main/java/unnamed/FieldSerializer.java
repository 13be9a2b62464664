/*
 * Abstract contract for a message's extension fields: reading an entry's field number, writing
 * fields and entries, fetching the field set and making it immutable.
 */
package unnamed;

import java.util.Map;

public abstract class FieldSerializer
{
    public abstract int getFieldNumber(final Map.Entry entry);
    
    public abstract void writeField(final FieldWriter writer, final MessageInstance message, final int number);
    
    public abstract ExtensionFieldSet getFieldSet(final Object message);
    
    public abstract void makeImmutable(final Object message);
    
    public abstract void writeEntry(final Map.Entry entry);
}
