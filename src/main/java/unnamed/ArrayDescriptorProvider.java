/*
 * Zero-argument function that returns ArrayElementSerializer's descriptor, shared through one
 * static INSTANCE.
 */
package unnamed;

public final class ArrayDescriptorProvider extends LambdaBase implements Invokable {

    public static final ArrayDescriptorProvider INSTANCE = new ArrayDescriptorProvider();

    public ArrayDescriptorProvider() {
        super(0);
    }

    @Override
    public final ElementDescriptor invoke() {
        // The static field is read on each call, not cached here.
        return ArrayElementSerializer.descriptor;
    }
}
