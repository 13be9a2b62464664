/*
 * Shared error handler whose fail throws Util.unexpected(error). Loading the class describes the
 * ErrorTarget properties built with tag 1.
 */
package unnamed;

public final class ThrowingAction implements ErrorHandler {
    public static final ThrowingAction INSTANCE = new ThrowingAction();

    static {
        Builder builder = new Builder();
        builder.tag = 1;
        Util.describe(Util.propertiesOf(ErrorTarget.class, builder.build()));
    }

    @Override
    public final void fail(Object error, Object unused) {
        throw Util.unexpected(error);
    }
}
