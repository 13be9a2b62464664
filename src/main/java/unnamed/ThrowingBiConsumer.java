/*
 * Rejects every accept call by throwing what Util.unsupported(context) builds. Its static block
 * registers a description nested three deep, with tag 1 innermost and tag 3 outermost.
 */
package unnamed;

public final class ThrowingBiConsumer implements ErrorHandler {

    public static final ThrowingBiConsumer INSTANCE = new ThrowingBiConsumer();

    static {
        Builder builder = new Builder();
        builder.tag = 1;
        Builder builder2 = Util.toBuilder(Util.describe(ErrorTarget.class, builder.build()));
        builder2.tag = 2;
        Builder builder3 = Util.toBuilder(Util.describe(ErrorTarget.class, builder2.build()));
        builder3.tag = 3;
        Util.register(Util.describe(ErrorTarget.class, builder3.build()));
    }

    @Override
    public final void accept(Object context, Object exception) {
        throw Util.unsupported(context);
    }
}
