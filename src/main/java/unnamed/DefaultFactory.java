/*
 * Zero-argument factory, also offered as the shared INSTANCE, whose invoke builds a new
 * DefaultProduct on every call.
 */
package unnamed;

public final class DefaultFactory extends LambdaBase implements Invokable {
    public static final DefaultFactory INSTANCE = new DefaultFactory();

    public DefaultFactory() {
        super(0);
    }

    @Override
    public final Product invoke() {
        return new DefaultProduct();
    }
}
