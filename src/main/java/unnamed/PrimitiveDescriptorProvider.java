/*
 * Zero-argument function returning PrimitiveElementSerializer's descriptor through one static
 * INSTANCE, the first provider the JSON element descriptor builder registers.
 */
package unnamed;

public final class PrimitiveDescriptorProvider extends LambdaBase implements Invokable {

    public static final PrimitiveDescriptorProvider INSTANCE = new PrimitiveDescriptorProvider();

    public PrimitiveDescriptorProvider() {
        super(0);
    }

    @Override
    public final ElementDescriptor invoke() {
        return PrimitiveElementSerializer.descriptor;
    }
}
