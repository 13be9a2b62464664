/*
 * Shared error handler whose fail throws Util.unexpected(error) and ignores its second argument.
 */
package unnamed;

public final class ThrowingActionWithSteps implements ErrorHandler {
    public static final ThrowingActionWithSteps INSTANCE = new ThrowingActionWithSteps();

    static {
        // Chains four builders with tags 1 to 4, taking each next builder from the ErrorTarget
        // properties of the one before it. Only the final result is passed to Util.describe.
        Builder builder = new Builder();
        builder.tag = 1;
        Builder builder1 = Util.nextBuilder(Util.propertiesOf(ErrorTarget.class,
                builder.build()));
        builder1.tag = 2;
        Builder builder2 = Util.nextBuilder(Util.propertiesOf(ErrorTarget.class,
                builder1.build()));
        builder2.tag = 3;
        Builder builder3 = Util.nextBuilder(Util.propertiesOf(ErrorTarget.class,
                builder2.build()));
        builder3.tag = 4;
        Util.describe(Util.propertiesOf(ErrorTarget.class, builder3.build()));
    }

    @Override
    public final void fail(Object error, Object unused) {
        throw Util.unexpected(error);
    }
}
