/*
 * Error handler whose handle method throws whatever Util.unexpected returns for the target. Its
 * static block builds three annotated builders tagged 1, 2 and 3 and passes the last result to
 * Util.discard.
 */
package unnamed;

public final class ThrowingHandler3 implements ErrorHandler {
    public static final ThrowingHandler3 INSTANCE = new ThrowingHandler3();

    static {
        Builder builder = new Builder();
        builder.tag = 1;
        Builder builder2 = Util.newBuilder(Util.annotate(ErrorTarget.class, builder.build()));
        builder2.tag = 2;
        Builder builder3 = Util.newBuilder(Util.annotate(ErrorTarget.class, builder2.build()));
        builder3.tag = 3;
        Util.discard(Util.annotate(ErrorTarget.class, builder3.build()));
    }

    @Override
    public final void handle(Object target, Object obj) {
        throw Util.unexpected(target);
    }
}
