/*
 * A singleton error handler that rejects every call by throwing the exception Util.unsupported
 * builds from the first argument.
 */
package unnamed;

public final class ThrowingBiConsumer5 implements ErrorHandler {
    public static final ThrowingBiConsumer5 INSTANCE = new ThrowingBiConsumer5();

    static {
        ProtobufTagBuilder tagBuilder = new ProtobufTagBuilder();
        tagBuilder.tag = 1;
        Util.retain(Util.pairOf(ProtobufTag.class, tagBuilder.build()));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        throw Util.unsupported(obj);
    }
}
