/*
 * Singleton error handler whose handle method throws whatever Util.asThrowable makes of its first
 * argument and ignores the second. Its static block chains five TagBuilder steps tagged 1 to 5:
 * each built result is described against ErrorTarget and passed to the next builder, and the last
 * goes to Util.finish.
 */
package unnamed;

public final class ThrowingBiConsumer3 implements ErrorHandler {
    public static final ThrowingBiConsumer3 INSTANCE = new ThrowingBiConsumer3();

    @Override
    public final void handle(final Object o, final Object o2) {
        throw Util.asThrowable(o);
    }

    static {
        final TagBuilder builder = new TagBuilder();
        builder.tag = 1;
        final TagBuilder builder2 = Util.nextBuilder(Util.describe(ErrorTarget.class, builder.build()));
        builder2.tag = 2;
        final TagBuilder builder3 = Util.nextBuilder(Util.describe(ErrorTarget.class, builder2.build()));
        builder3.tag = 3;
        final TagBuilder builder4 = Util.nextBuilder(Util.describe(ErrorTarget.class, builder3.build()));
        builder4.tag = 4;
        final TagBuilder builder5 = Util.nextBuilder(Util.describe(ErrorTarget.class, builder4.build()));
        builder5.tag = 5;
        Util.finish(Util.describe(ErrorTarget.class, builder5.build()));
    }
}
