/*
 * An ErrorHandler singleton whose class initialisation chains builder descriptions over
 * ConfigType. Its fail method always throws the failure built from its first argument and ignores
 * the second.
 */
package unnamed;

public final class SchemaRegistrarThree implements ErrorHandler {

    public static final SchemaRegistrarThree INSTANCE = new SchemaRegistrarThree();

    // Describes the tagged fields 1 to 3 of ConfigType.
    static {
        ConfigTagBuilder builder = new ConfigTagBuilder();
        builder.tag = 1;
        // Each description is fed to Util.nextConfigBuilder for the next builder, so tags run 1,
        // 2, 3 before Util.complete.
        ConfigTagBuilder builder2 = Util.nextConfigBuilder(Util.describeConfig(ConfigType.class, builder.build()));
        builder2.tag = 2;
        ConfigTagBuilder builder4 = Util.nextConfigBuilder(Util.describeConfig(ConfigType.class, builder2.build()));
        builder4.tag = 3;
        Util.complete(Util.describeConfig(ConfigType.class, builder4.build()));
    }

    @Override
    public final void fail(Object obj, Object obj2) {
        throw Util.failure(obj);
    }
}
