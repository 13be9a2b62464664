/*
 * A lookup table from SupportLevel ordinals to the case numbers 1 to 3, filled once at class load
 * for switch statements over that enum.
 */
package unnamed;

public abstract class UdStatusMapper {
    public static final int[] $SwitchMap$unnamed$SupportLevel = new int[SupportLevel.values().length];

    static {
        // Each assignment is guarded on its own, so a missing constant leaves its slot at 0
        // instead of failing class initialization.
        try {
            $SwitchMap$unnamed$SupportLevel[SupportLevel.COMPAT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SupportLevel[SupportLevel.SUPPORTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$SupportLevel[SupportLevel.NOT_SUPPORTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
