/*
 * Lookup table from WorkerPool.WorkerState ordinals to the case numbers 1 to 5 used by switch
 * statements on that enum. Constants not listed map to 0.
 */
package unnamed;

public abstract class ThreadStateSwitchMap {
    public static final int[] $SwitchMap$unnamed$WorkerPool$WorkerState;

    static {
        int[] indices = new int[WorkerPool.WorkerState.values().length];
        // Each entry is guarded against NoSuchFieldError, so a constant missing from the enum
        // leaves its slot at 0 instead of failing class initialization.
        try {
            indices[WorkerPool.WorkerState.PARKING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indices[WorkerPool.WorkerState.BLOCKING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            indices[WorkerPool.WorkerState.CPU_ACQUIRED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            indices[WorkerPool.WorkerState.DORMANT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            indices[WorkerPool.WorkerState.TERMINATED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$WorkerPool$WorkerState = indices;
    }
}
