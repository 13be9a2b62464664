/*
 * Error handler whose handle always throws what Util.unsupported builds from its first argument;
 * class loading also runs a builder chain.
 */
package unnamed;

public final class ThrowingHandlerNarrow implements ErrorHandler {
    public static final ThrowingHandlerNarrow INSTANCE = new ThrowingHandlerNarrow();

    // Builds the field descriptors for tags 1 to 3
    static {
        Builder builder = new Builder();
        builder.tag = 1;
        // Each step builds the current builder, describes it against ErrorTarget.class and starts
        // the next one from that; only Util.finish sees the last.
        Builder builder2 = Util.newTagBuilder(Util.describe(ErrorTarget.class, builder.build()));
        builder2.tag = 2;
        Builder builder3 = Util.newTagBuilder(Util.describe(ErrorTarget.class, builder2.build()));
        builder3.tag = 3;
        Util.finish(Util.describe(ErrorTarget.class, builder3.build()));
    }

    @Override
    public final void handle(Object arg0, Object arg1) {
        throw Util.unsupported(arg0);
    }
}
