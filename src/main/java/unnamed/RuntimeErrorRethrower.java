/*
 * Singleton ErrorHandler that throws Util.toFailure of the value it receives; its static block
 * describes one ErrorTarget field with tag 1.
 */
package unnamed;

public final class RuntimeErrorRethrower implements ErrorHandler {
    public static final RuntimeErrorRethrower INSTANCE = new RuntimeErrorRethrower();

    static {
        ErrorTargetBuilder builder = new ErrorTargetBuilder();
        builder.tag = 1;
        Util.finish(Util.describeField(ErrorTarget.class, builder.build()));
    }

    @Override
    public final void handle(Object value, Object context) {
        throw Util.toFailure(value);
    }
}
