/*
 * Supplies a shared ErrorHandler whose handle call throws whatever Util.fail builds from the first
 * argument and ignores the second. Loading the class builds four ErrorTarget entries tagged 1 to
 * 4, each builder coming from Util.asRequired, and registers the fourth.
 */
package unnamed;

public final class ChainedThrowingFactory implements ErrorHandler {

    public static final ChainedThrowingFactory INSTANCE = new ChainedThrowingFactory();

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
        Builder builder2 = Util.asRequired(Util.of(ErrorTarget.class, builder1.build()));
        builder2.tag = 4;
        Util.register(Util.of(ErrorTarget.class, builder2.build()));
    }
}
