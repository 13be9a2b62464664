/*
 * Zero-argument function yielding ObjectElementSerializer's descriptor, with a single static
 * INSTANCE that the JSON element descriptor builder wraps.
 */
package unnamed;

public final class ObjectDescriptorProvider extends LambdaBase implements Invokable {

    public static final ObjectDescriptorProvider INSTANCE = new ObjectDescriptorProvider();

    public ObjectDescriptorProvider() {
        super(0);
    }

    @Override
    public final ElementDescriptor invoke() {
        return ObjectElementSerializer.descriptor;
    }
}
