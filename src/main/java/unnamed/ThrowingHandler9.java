/*
 * ErrorHandler whose handle always throws what Util.toException makes from its first argument; the
 * second argument is ignored.
 */
package unnamed;

public final class ThrowingHandler9 implements ErrorHandler {
    public static final ThrowingHandler9 INSTANCE = new ThrowingHandler9();

    @Override
    public final void handle(Object object, Object object2) {
        throw Util.toException(object);
    }

    static {
        // At class load, chains three builders with tags 1, 2 and 3, registers each under
        // FieldTag.class, then finishes the chain.
        Builder builder = new Builder();
        builder.tag = 1;
        Builder builder2 = Util.nextBuilder(Util.withRule(FieldTag.class, builder.build()));
        builder2.tag = 2;
        Builder builder3 = Util.nextBuilder(Util.withRule(FieldTag.class, builder2.build()));
        builder3.tag = 3;
        Util.finish(Util.withRule(FieldTag.class, builder3.build()));
    }
}
