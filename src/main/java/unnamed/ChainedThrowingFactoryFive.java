/*
 * Provides a shared ErrorHandler whose handle call throws the error Util.fail makes from its first
 * argument and ignores the second. Its static initializer chains five ConfigType builds through
 * Util.ofOptional and Util.asOptional, with each step's builder coming from the previous build. It
 * tags them 1 to 5 and registers only the fifth.
 */
package unnamed;

public final class ChainedThrowingFactoryFive implements ErrorHandler {

    public static final ChainedThrowingFactoryFive INSTANCE =
            new ChainedThrowingFactoryFive();

    @Override
    public final void handle(Object object, Object object1) {
        throw Util.fail(object);
    }

    static {
        ConfigBuilder builder = new ConfigBuilder();
        builder.tag = 1;
        builder = Util.asOptional(Util.ofOptional(ConfigType.class, builder.build()));
        builder.tag = 2;
        ConfigBuilder builder1 = Util.asOptional(Util.ofOptional(ConfigType.class, builder.build()));
        builder1.tag = 3;
        ConfigBuilder builder2 = Util.asOptional(Util.ofOptional(ConfigType.class, builder1.build()));
        builder2.tag = 4;
        ConfigBuilder builder3 = Util.asOptional(Util.ofOptional(ConfigType.class, builder2.build()));
        builder3.tag = 5;
        Util.register(Util.ofOptional(ConfigType.class, builder3.build()));
    }
}
