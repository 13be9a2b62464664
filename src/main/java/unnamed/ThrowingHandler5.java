/*
 * A singleton error handler whose throwError always throws the error that Util.asError makes from
 * its first argument. The method never returns normally.
 */
package unnamed;

public final class ThrowingHandler5 implements ErrorHandler {
    public static final ThrowingHandler5 INSTANCE = new ThrowingHandler5();

    static {
        // This block runs after INSTANCE is created. It builds three configs with index 1, 2 and
        // 3, each annotated with ConfigType and turned into the next builder.
        ConfigBuilder configBuilder = new ConfigBuilder();
        configBuilder.index = 1;
        ConfigBuilder configBuilderR = Util.builderFor(Util.annotate(ConfigType.class, configBuilder.build()));
        configBuilderR.index = 2;
        ConfigBuilder configBuilderR2 = Util.builderFor(Util.annotate(ConfigType.class, configBuilderR.build()));
        configBuilderR2.index = 3;
        Util.consume(Util.annotate(ConfigType.class, configBuilderR2.build()));
    }

    @Override
    public final void throwError(Object obj, Object obj2) {
        throw Util.asError(obj);
    }
}
