/*
 * A singleton ErrorHandler whose handle method never returns: it builds an error from the value
 * and throws it.
 */
package unnamed;

public final class ErrorSetter implements ErrorHandler {
    public static final ErrorSetter INSTANCE = new ErrorSetter();

    static {
        // Runs once at class load, describing ErrorTarget three times with tags 1, 2 and 3, each
        // builder derived from the previous description.
        Builder builder = new Builder();
        builder.tag = 1;
        Builder builder2 = Util.toBuilder(Util.describe(ErrorTarget.class, builder.build()));
        builder2.tag = 2;
        Builder builder3 = Util.toBuilder(Util.describe(ErrorTarget.class, builder2.build()));
        builder3.tag = 3;
        Util.finish(Util.describe(ErrorTarget.class, builder3.build()));
    }

    @Override
    public final void handle(Object value, Object context) {
        throw Util.createError(value);
    }
}
