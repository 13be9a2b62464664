/*
 * Singleton ErrorHandler that throws whatever failure Util.toFailure builds from the value it
 * receives. Its static block describes three ErrorTarget fields tagged 1, 2 and 3, in a chain.
 */
package unnamed;

public final class ClassReadErrorRethrower implements ErrorHandler {
    public static final ClassReadErrorRethrower INSTANCE = new ClassReadErrorRethrower();

    static {
        ErrorTargetBuilder builder = new ErrorTargetBuilder();
        builder.tag = 1;
        // Each described field is finished, and that step hands back the builder for the next tag.
        ErrorTargetBuilder secondBuilder = Util.finishAndNext(Util.describeField(ErrorTarget.class, builder.build()));
        secondBuilder.tag = 2;
        ErrorTargetBuilder thirdBuilder = Util.finishAndNext(Util.describeField(ErrorTarget.class, secondBuilder.build()));
        thirdBuilder.tag = 3;
        Util.finish(Util.describeField(ErrorTarget.class, thirdBuilder.build()));
    }

    @Override
    public final void handle(Object value, Object context) {
        // Never returns normally: the context is ignored and the converted value is thrown.
        throw Util.toFailure(value);
    }
}
