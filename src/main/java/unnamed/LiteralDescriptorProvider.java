/*
 * Zero-argument function that returns LiteralElementSerializer's descriptor, shared through one
 * static INSTANCE and used by the JSON element descriptor builder.
 */
package unnamed;

public final class LiteralDescriptorProvider extends LambdaBase implements Invokable {

    public static final LiteralDescriptorProvider INSTANCE = new LiteralDescriptorProvider();

    public LiteralDescriptorProvider() {
        super(0);
    }

    @Override
    public final ElementDescriptor invoke() {
        return LiteralElementSerializer.descriptor;
    }
}
