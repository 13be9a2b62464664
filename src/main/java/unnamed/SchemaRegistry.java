/*
 * Singleton error handler. On class setup it chains field builders through ErrorTarget property
 * maps and freezes the last map.
 */
package unnamed;

public final class SchemaRegistry implements ErrorHandler {
    public static final SchemaRegistry INSTANCE = new SchemaRegistry();

    // Builds the descriptors for tags 1 to 3.
    static {
        Builder builder1 = new Builder();
        builder1.tag = 1;
        Builder builder2 = ConfigProvider.nextFieldBuilder(ConfigProvider.propertyMap(ErrorTarget.class, builder1.build()));
        builder2.tag = 2;
        Builder builder3 = ConfigProvider.nextFieldBuilder(ConfigProvider.propertyMap(ErrorTarget.class, builder2.build()));
        builder3.tag = 3;
        ConfigProvider.freezeMap(ConfigProvider.propertyMap(ErrorTarget.class, builder3.build()));
    }

    @Override // unnamed.ErrorHandler
    public final void reject(Object obj, Object obj2) {
        // The exception is built from the first argument only, and the second is ignored.
        throw ConfigProvider.createException(obj);
    }
}
