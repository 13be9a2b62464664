/*
 * Error handler whose handle always throws what Util.unsupported builds from its first argument;
 * class loading also runs a four-step builder chain.
 */
package unnamed;

public final class ThrowingHandlerWide implements ErrorHandler {
    public static final ThrowingHandlerWide INSTANCE = new ThrowingHandlerWide();

    // Builds the field descriptors for tags 1 to 4
    static {
        Builder builder = new Builder();
        builder.tag = 1;
        // Each step builds the current builder, describes it against ErrorTarget.class and seeds
        // the next from that; the fourth description goes to Util.finish and none is kept.
        Builder builder2 = Util.newTagBuilder(Util.describe(ErrorTarget.class, builder.build()));
        builder2.tag = 2;
        Builder builder3 = Util.newTagBuilder(Util.describe(ErrorTarget.class, builder2.build()));
        builder3.tag = 3;
        Builder builder4 = Util.newTagBuilder(Util.describe(ErrorTarget.class, builder3.build()));
        builder4.tag = 4;
        Util.finish(Util.describe(ErrorTarget.class, builder4.build()));
    }

    @Override
    public final void handle(Object arg0, Object arg1) {
        throw Util.unsupported(arg0);
    }
}
