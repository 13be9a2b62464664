/*
 * A singleton two-argument error handler. Its static block builds three ErrorTarget properties
 * tagged 1, 2 and 3, each derived through toBuilder from the previous one, and seals the last.
 */
package unnamed;

public final class FailingBiConsumer implements ErrorHandler {
    public static final FailingBiConsumer INSTANCE = new FailingBiConsumer();

    static {
        Builder builder = new Builder();
        builder.tag = 1;
        Builder builder2 = Util.toBuilder(Util.property(ErrorTarget.class, builder.build()));
        builder2.tag = 2;
        Builder builder3 = Util.toBuilder(Util.property(ErrorTarget.class, builder2.build()));
        builder3.tag = 3;
        Util.seal(Util.property(ErrorTarget.class, builder3.build()));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // Every call throws Util.unsupported built from the first argument. The second argument is
        // ignored.
        throw Util.unsupported(obj);
    }
}
