/*
 * Singleton error handler whose handle turns its first argument into an exception with
 * Util.newException and throws it, ignoring the second argument, so handle never returns normally.
 * The static initializer chains three builders, indexed 1, 2 and 3. Each is made by Util.toBuilder
 * from Util.bind applied to the previous builder's build().
 */
package unnamed;

public final class ErrorThrower implements ErrorHandler {
    public static final ErrorThrower INSTANCE = new ErrorThrower();

    static {
        Builder first = new Builder();
        first.index = 1;
        Builder second = Util.toBuilder(Util.bind(ErrorTarget.class, first.build()));
        second.index = 2;
        Builder third = Util.toBuilder(Util.bind(ErrorTarget.class, second.build()));
        third.index = 3;
        Util.complete(Util.bind(ErrorTarget.class, third.build()));
    }

    @Override
    public final void handle(Object obj, Object obj2) {
        throw Util.newException(obj);
    }
}
