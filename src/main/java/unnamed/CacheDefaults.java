/*
 * Holds a shared default timeout, computed once in the static initializer when the class loads.
 */
package unnamed;

/**
 * 默认时长 30 分钟
 */
public final class CacheDefaults implements TimeoutPolicy {

    public static final long DEFAULT_TIMEOUT;

    static {
        new ConfigHolder3(null);
        DurationCompanion companion = DurationValue.companion;
        // Built as 30 minutes through DurationBuilder, so its encoding is whatever that builder
        // returns.
        DEFAULT_TIMEOUT = DurationBuilder.of(30, DurationUnitKind.MINUTES);
    }

    public static final class ConfigHolder3 {
        public ConfigHolder3(ConstructorMarker marker) {
        }
    }
}
