/*
 * Writes a report's custom attribute into an encoder context as two fields, key and value, through
 * a shared stateless instance.
 */
package unnamed;

import java.io.IOException;

public final class KeyValueEncoder implements ErrorHandler {
    public static final KeyValueEncoder instance = new KeyValueEncoder();
    public static final FieldName keyField = FieldName.of("key");
    public static final FieldName valueField = FieldName.of("value");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Both arguments are cast unchecked, so only a CustomAttribute and an EncoderContext are
        // accepted; anything else throws ClassCastException.
        ReportData.CustomAttribute attribute = (ReportData.CustomAttribute) obj;
        EncoderContext context = (EncoderContext) obj2;
        context.add(keyField, attribute.getKey());
        context.add(valueField, attribute.getValue());
    }
}
