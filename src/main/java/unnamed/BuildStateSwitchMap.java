/*
 * Maps each BuildState.Status ordinal to a fixed case number for switch statements: UP_TO_DATE to
 * 1, STALE to 2, OUT_OF_DATE to 3. Any other constant stays 0. A constant missing at runtime is
 * skipped through the caught NoSuchFieldError.
 */
package unnamed;

public abstract class BuildStateSwitchMap {
    public static final int[] $SwitchMap$unnamed$BuildState$Status;

    static {
        int[] ordinals = new int[BuildState.Status.values().length];
        try {
            ordinals[BuildState.Status.UP_TO_DATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BuildState.Status.STALE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BuildState.Status.OUT_OF_DATE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$BuildState$Status = ordinals;
    }
}
