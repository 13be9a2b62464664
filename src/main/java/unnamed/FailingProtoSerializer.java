/*
 * An ErrorHandler singleton whose handle() always throws whatever Util.unsupported builds from the
 * error argument. Its static initializer runs six ConfigBuilder rounds. In each round it builds a
 * ConfigType config, turns it back into a builder with Util.toBuilder, and sets the next id, so
 * ids 1 to 6 are applied in turn before the last config goes to Util.register.
 */
package unnamed;

public final class FailingProtoSerializer implements ErrorHandler {
    public static final FailingProtoSerializer INSTANCE;

    public FailingProtoSerializer() {
    }

    @Override
    public final void handle(Object error, Object context) {
        // The context argument is never read.
        throw Util.unsupported(error);
    }

    static {
        INSTANCE = new FailingProtoSerializer();
        ConfigBuilder builder = new ConfigBuilder();
        builder.id = 1;
        ConfigBuilder secondBuilder = Util.toBuilder(Util.createConfig(ConfigType.class, builder.build()));
        secondBuilder.id = 2;
        ConfigBuilder thirdBuilder = Util.toBuilder(Util.createConfig(ConfigType.class, secondBuilder.build()));
        thirdBuilder.id = 3;
        ConfigBuilder fourthBuilder = Util.toBuilder(Util.createConfig(ConfigType.class, thirdBuilder.build()));
        fourthBuilder.id = 4;
        ConfigBuilder fifthBuilder = Util.toBuilder(Util.createConfig(ConfigType.class, fourthBuilder.build()));
        fifthBuilder.id = 5;
        ConfigBuilder sixthBuilder = Util.toBuilder(Util.createConfig(ConfigType.class, fifthBuilder.build()));
        sixthBuilder.id = 6;
        Util.register(Util.createConfig(ConfigType.class, sixthBuilder.build()));
    }
}
