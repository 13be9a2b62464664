/*
 * Singleton error handler that converts its first argument with Util.toException and throws the
 * result, so every reported error propagates; the second argument is not used.
 */
package unnamed;

public final class ErrorHandler3 implements ErrorHandler {
    public static final ErrorHandler3 INSTANCE = new ErrorHandler3();

    static {
        // Class initialization builds two ConfigType properties, tagged 1 and then 2, with the
        // second derived from the first, and registers only the second.
        ConfigBuilder builder = new ConfigBuilder();
        builder.tag = 1;
        ConfigBuilder nextBuilder = Util.nextBuilder(Util.property(ConfigType.class, builder.build()));
        nextBuilder.tag = 2;
        Util.register(Util.property(ConfigType.class, nextBuilder.build()));
    }

    @Override
    public final void handleError(Object arg1, Object arg2) {
        throw Util.toException(arg1);
    }
}
