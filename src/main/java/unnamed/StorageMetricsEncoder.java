/*
 * Encodes a ValueHolder2 by writing its value as the single field "storageMetrics". The field's
 * descriptor is built once in the static block and annotated with proto number 1.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class StorageMetricsEncoder implements ErrorHandler {
    public static final StorageMetricsEncoder instance = new StorageMetricsEncoder();
    public static final FieldDescriptor storageMetricsField;

    static {
        MetricsConfigBuilder storageMetric;
        storageMetric = new MetricsConfigBuilder();
        storageMetric.protoNumber = 1;
        HashMap map;
        map = PathUtils.createMap(StorageMetric.class, storageMetric.build());
        storageMetricsField = new FieldDescriptor("storageMetrics", PathUtils.createAnnotations(map));
    }

    @Override
    public final void encode(Object object, Object object2) throws IOException {
        Payload value2;
        ValueHolder2 valueHolder2;
        EncodingContext encodingContext;
        // The casts require a ValueHolder2 first and an EncodingContext second; any other types
        // throw ClassCastException.
        valueHolder2 = (ValueHolder2) object;
        encodingContext = (EncodingContext) object2;
        value2 = valueHolder2.value;
        encodingContext.encodeField(storageMetricsField, value2);
    }
}
