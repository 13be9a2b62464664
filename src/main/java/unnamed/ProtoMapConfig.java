/*
 * Singleton error handler. Its class setup chains descriptor builders for tags 1 through 9 with
 * ConfigType annotations. reject turns its first argument into an exception from ConfigProvider
 * and throws it.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;

public final class ProtoMapConfig implements ErrorHandler {
    public static final ProtoMapConfig INSTANCE = new ProtoMapConfig();

    // Builds the descriptors for tags 1 to 9; the final map is not kept.
    static {
        // Each step builds the current tag's descriptor, wraps it in an annotation map for
        // ConfigType, and asks nextTagBuilder for the next builder, whose tag is then set. The
        // order matters because every builder comes from the previous map.
        ConfigBuilder builder1 = new ConfigBuilder();
        builder1.tag = 1;
        ConfigBuilder builder2 = ConfigProvider.nextTagBuilder(ConfigProvider.annotationMap(ConfigType.class, builder1.build()));
        builder2.tag = 2;
        ConfigBuilder builder3 = ConfigProvider.nextTagBuilder(ConfigProvider.annotationMap(ConfigType.class, builder2.build()));
        builder3.tag = 3;
        ConfigBuilder builder4 = ConfigProvider.nextTagBuilder(ConfigProvider.annotationMap(ConfigType.class, builder3.build()));
        builder4.tag = 4;
        ConfigBuilder builder5 = ConfigProvider.nextTagBuilder(ConfigProvider.annotationMap(ConfigType.class, builder4.build()));
        builder5.tag = 5;
        ConfigBuilder builder6 = ConfigProvider.nextTagBuilder(ConfigProvider.annotationMap(ConfigType.class, builder5.build()));
        builder6.tag = 6;
        ConfigBuilder builder7 = ConfigProvider.nextTagBuilder(ConfigProvider.annotationMap(ConfigType.class, builder6.build()));
        builder7.tag = 7;
        ConfigBuilder builder8 = ConfigProvider.nextTagBuilder(ConfigProvider.annotationMap(ConfigType.class, builder7.build()));
        builder8.tag = 8;
        ConfigBuilder builder9 = ConfigProvider.nextTagBuilder(ConfigProvider.annotationMap(ConfigType.class, builder8.build()));
        builder9.tag = 9;
        HashMap map = ConfigProvider.annotationMap(ConfigType.class, builder9.build());
        Collections.unmodifiableMap(new HashMap<>(map));
    }

    @Override // unnamed.ErrorHandler
    public final void reject(Object obj, Object obj2) {
        // Only the first argument shapes the exception, and the second is ignored. Because the
        // method always throws, callers never get a normal return.
        throw ConfigProvider.createException(obj);
    }
}
