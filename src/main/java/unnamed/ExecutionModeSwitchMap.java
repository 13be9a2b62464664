/*
 * A table indexed by ExecutionMode ordinal that gives 1 for EXECUTION, 2 for DELAY_CANCELLATION
 * and 0 for any other mode. NoSuchFieldError is caught, so a constant missing at run time leaves
 * its entry at 0.
 */
package unnamed;

public abstract class ExecutionModeSwitchMap {
    public static final int[] $SwitchMap$unnamed$ExecutionMode = new int[ExecutionMode.values().length];

    static {
        try {
            $SwitchMap$unnamed$ExecutionMode[ExecutionMode.EXECUTION.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$unnamed$ExecutionMode[ExecutionMode.DELAY_CANCELLATION.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
    }
}
