/*
 * Supplies one shared error handler whose handle always throws the exception Util.exceptionFor
 * builds from the value. Loading the class also chains three ErrorTarget builders tagged 1, 2 and
 * 3.
 */
package unnamed;

public final class FailingHandler2 implements ErrorHandler {
    public static final FailingHandler2 INSTANCE;

    static {
        FailingHandler2 handler = new FailingHandler2();
        INSTANCE = handler;
        Builder builder = new Builder();
        builder.tag = 1;
        Builder builder2 = Util.nextBuilder(Util.annotate(ErrorTarget.class, builder.build()));
        builder2.tag = 2;
        Builder builder3 = Util.nextBuilder(Util.annotate(ErrorTarget.class, builder2.build()));
        builder3.tag = 3;
        Util.finish(Util.annotate(ErrorTarget.class, builder3.build()));
    }

    @Override
    public final void handle(Object obj, Object context) {
        // The context argument is ignored.
        throw Util.exceptionFor(obj);
    }
}
