/*
 * Immutable holder for a duration and a delay, both in the given TimeUnit.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public class TimeSpan {
    public final long delay;
    public final long duration;
    public final TimeUnit unit;

    /**
     * Parameter order is duration, then delay.
     */
    public TimeSpan(long duration, long delay, TimeUnit unit) {
        this.duration = duration;
        this.delay = delay;
        this.unit = unit;
    }
}
