/*
 * Error handler that throws the exception Util.toException builds from the first argument and
 * ignores the second. Loading the class registers an entry for ErrorTarget with Util.
 */
package unnamed;

public final class ThrowingHandler implements ErrorHandler {
    public static final ThrowingHandler INSTANCE = new ThrowingHandler();

    @Override
    public final void handle(Object obj, Object obj2) {
        throw Util.toException(obj);
    }

    static {
        // Runs once when the class loads, so the registration comes before INSTANCE is used.
        Builder builder = new Builder();
        builder.tag = 1;
        Util.register(Util.entry(ErrorTarget.class, builder.build()));
    }
}
