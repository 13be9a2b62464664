/*
 * Gives a shared ErrorHandler whose handle throws what Util.fail returns for the first argument.
 * Class loading builds three ErrorTarget entries tagged 1 to 3, each builder taken from
 * Util.asRequired on the previous build, and registers the third.
 */
package unnamed;

public final class ChainedThrowingFactoryThree implements ErrorHandler {

    public static final ChainedThrowingFactoryThree INSTANCE =
            new ChainedThrowingFactoryThree();

    @Override
    public final void handle(Object object, Object object1) {
        throw Util.fail(object);
    }

    static {
        Builder builder = new Builder();
        builder.tag = 1;
        builder = Util.asRequired(Util.of(ErrorTarget.class, builder.build()));
        builder.tag = 2;
        Builder builder1 = Util.asRequired(Util.of(ErrorTarget.class, builder.build()));
        builder1.tag = 3;
        Util.register(Util.of(ErrorTarget.class, builder1.build()));
    }
}
