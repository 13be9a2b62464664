/*
 * Error handler that always throws, passing the error to Util.wrap and ignoring the event, shared
 * through one static instance; class initialization builds two ErrorTarget descriptions through
 * Util, with provider kinds 1 and 2.
 */
package unnamed;

public final class ThrowingHandler2
        implements ErrorHandler {

    public static final ThrowingHandler2 instance = new ThrowingHandler2();

    static {
        IdProvider idProvider = new IdProvider();
        idProvider.kind = 1;
        idProvider = Util.configure(Util.describe(ErrorTarget.class, idProvider.build()));
        idProvider.kind = 2;
        Util.finish(Util.describe(ErrorTarget.class, idProvider.build()));
    }

    @Override
    public final void handleError(Object error, Object event) {
        throw Util.wrap(error);
    }
}
