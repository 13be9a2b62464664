/*
 * A table indexed by JobState ordinal that gives 1 for DONE, 2 for READY and 0 for other states.
 * NoSuchFieldError is caught, so a missing constant leaves its entry at 0.
 */
package unnamed;

public abstract class JobStateSwitchMap {
    public static final int[] $SwitchMap$unnamed$JobState = new int[JobState.values().length];

    static {
        try {
            $SwitchMap$unnamed$JobState[JobState.DONE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$unnamed$JobState[JobState.READY.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
    }
}
