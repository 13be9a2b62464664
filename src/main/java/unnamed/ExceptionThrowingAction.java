/*
 * Stateless ErrorHandler singleton whose accept never completes normally, because it throws what
 * Util.unexpected builds from the value. Loading the class also runs a chain of seven
 * ConfigBuilder steps.
 */
package unnamed;

public final class ExceptionThrowingAction implements ErrorHandler {
    /**
     * Created before the static block below runs, since static initializers execute in textual
     * order.
     */
    public static final ExceptionThrowingAction INSTANCE = new ExceptionThrowingAction();

    static {
        // Builds the descriptors for tags 1 to 7, each from the previous one
        final ConfigBuilder builder1 = new ConfigBuilder();
        builder1.value = 1;
        final ConfigBuilder builder2 = Util.nextBuilder(Util.describe(ConfigType.class, builder1.build()));
        builder2.value = 2;
        final ConfigBuilder builder3 = Util.nextBuilder(Util.describe(ConfigType.class, builder2.build()));
        builder3.value = 3;
        final ConfigBuilder builder4 = Util.nextBuilder(Util.describe(ConfigType.class, builder3.build()));
        builder4.value = 4;
        final ConfigBuilder builder5 = Util.nextBuilder(Util.describe(ConfigType.class, builder4.build()));
        builder5.value = 5;
        final ConfigBuilder builder6 = Util.nextBuilder(Util.describe(ConfigType.class, builder5.build()));
        builder6.value = 6;
        final ConfigBuilder builder7 = Util.nextBuilder(Util.describe(ConfigType.class, builder6.build()));
        builder7.value = 7;
        // The seventh description goes to Util.consume instead of seeding an eighth builder, which
        // ends the chain; none of the results is kept in a field.
        Util.consume(Util.describe(ConfigType.class, builder7.build()));
    }

    @Override
    public final void accept(final Object value, final Object context) {
        // The context argument is never read.
        throw Util.unexpected(value);
    }
}
