/*
 * Writes one map entry as two fields, the key under MAP_KEY and then the value under MAP_VALUE,
 * into the encoding context. The entry and the context are cast from the untyped arguments.
 */
package unnamed;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

public final class MapEntryWriter implements ValueEncoder {
    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        Map.Entry entry = (Map.Entry) obj;
        EncoderContext context = (EncoderContext) obj2;
        Charset charset = ProtoEncoderContext.CHARSET;
        Object key = entry.getKey();
        context.add(ProtoEncoderContext.MAP_KEY, key);
        context.add(ProtoEncoderContext.MAP_VALUE, entry.getValue());
    }
}
