/*
 * Error handler whose accept always throws the error built by Util.encodingError from its first
 * argument; the second argument is ignored.
 */
package unnamed;

public final class ThrowingConsumer implements ErrorHandler {

    public static final ThrowingConsumer INSTANCE = new ThrowingConsumer();

    static {
        // Builds two ErrorTarget property descriptors tagged 1 and 2, the second from a builder
        // derived from the first, and registers the second.
        Builder builder = new Builder();
        builder.tag = 1;
        Builder builder2 = Util.fieldBuilderAfter(Util.propertiesOf(ErrorTarget.class, builder.build()));
        builder2.tag = 2;
        Util.registerField(Util.propertiesOf(ErrorTarget.class, builder2.build()));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        throw Util.encodingError(obj);
    }
}
