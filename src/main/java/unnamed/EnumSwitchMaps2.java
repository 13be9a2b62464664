/*
 * Builds two arrays, one per status enum, sized from values() and indexed by ordinal. The listed
 * constants get the numbers 1, 2 or 3, and every other slot keeps the int default 0.
 */
package unnamed;

// Ordinal-to-case tables used by switches over the status enums.
public abstract class EnumSwitchMaps2 {
    public static final int[] $SwitchMap$unnamed$AuthConfigCheck$Status = new int[AuthConfigCheck.Status.values().length];
    public static final int[] $SwitchMap$unnamed$ConfigCheck$Status;

    static {
        // Each store sits in its own try, so a constant that is absent at run time leaves its slot
        // at 0 and does not abort class initialisation.
        try {
            $SwitchMap$unnamed$AuthConfigCheck$Status[AuthConfigCheck.Status.OK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AuthConfigCheck$Status[AuthConfigCheck.Status.BAD_CONFIG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AuthConfigCheck$Status[AuthConfigCheck.Status.AUTH_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ConfigCheck$Status = new int[ConfigCheck.Status.values().length];
        try {
            $SwitchMap$unnamed$ConfigCheck$Status[ConfigCheck.Status.OK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ConfigCheck$Status[ConfigCheck.Status.BAD_CONFIG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
