/*
 * An ErrorHandler singleton whose handle() always throws what Util.unsupported builds from its
 * first argument. The static initializer runs three build-and-rebuild rounds with ids 1 to 3
 * before registering the final ConfigType config through Util.register.
 */
package unnamed;

public final class FailingSerializer implements ErrorHandler {
    public static final FailingSerializer INSTANCE;

    public FailingSerializer() {
    }

    @Override
    public final void handle(Object httpHeaders, Object httpContent) {
        // httpContent is never read.
        throw Util.unsupported(httpHeaders);
    }

    static {
        INSTANCE = new FailingSerializer();
        ConfigBuilder builder = new ConfigBuilder();
        builder.id = 1;
        ConfigBuilder secondBuilder = Util.toBuilder(Util.createConfig(ConfigType.class, builder.build()));
        secondBuilder.id = 2;
        ConfigBuilder thirdBuilder = Util.toBuilder(Util.createConfig(ConfigType.class, secondBuilder.build()));
        thirdBuilder.id = 3;
        Util.register(Util.createConfig(ConfigType.class, thirdBuilder.build()));
    }
}
