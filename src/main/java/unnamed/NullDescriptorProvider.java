/*
 * Zero-argument function that returns NullElementSerializer's descriptor, kept in one static
 * INSTANCE that the JSON element descriptor builder uses.
 */
package unnamed;

public final class NullDescriptorProvider extends LambdaBase implements Invokable {

    public static final NullDescriptorProvider INSTANCE = new NullDescriptorProvider();

    public NullDescriptorProvider() {
        super(0);
    }

    @Override
    public final ElementDescriptor invoke() {
        return NullElementSerializer.descriptor;
    }
}
