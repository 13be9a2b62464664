/*
 * Shared constants for a segmented semaphore: four marker symbols, and a spin-cycle limit and a
 * segment size read through system properties.
 */
package unnamed;

public abstract class SemaphoreConstants {
    public static final int MAX_SPIN_CYCLES;
    public static final MarkerSymbol PERMIT;
    public static final MarkerSymbol TAKEN;
    public static final MarkerSymbol BROKEN;
    public static final MarkerSymbol CANCELLED;
    public static final int SEGMENT_SIZE;

    static {
        // SystemProps.systemProp returns the named property's value or the default of 100; the
        // remaining arguments are passed through as they are.
        MAX_SPIN_CYCLES = SystemProps.systemProp("kotlinx.coroutines.semaphore.maxSpinCycles", 100, 0, 0, 12);
        PERMIT = new MarkerSymbol("PERMIT");
        TAKEN = new MarkerSymbol("TAKEN");
        BROKEN = new MarkerSymbol("BROKEN");
        CANCELLED = new MarkerSymbol("CANCELLED");
        // The default segment size is 16.
        SEGMENT_SIZE = SystemProps.systemProp("kotlinx.coroutines.semaphore.segmentSize", 16, 0, 0, 12);
    }
}
