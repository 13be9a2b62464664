/*
 * Sums the frame durations an AndroidX FrameMetricsAggregator recorded for one activity into
 * total, slow and frozen frame counts. getFrameStats returns an empty OptionalValue, logging at
 * debug level, when collection is off or the total-duration data is missing.
 */
package unnamed;

import android.app.Activity;
import android.util.SparseIntArray;

import androidx.core.app.FrameMetricsAggregator;

import java.util.HashMap;

public class FrameMetricsCollector {
    public static final PerfLogger LOGGER = PerfLogger.getInstance();

    public final FrameMetricsAggregator frameMetrics;
    public final HashMap cache;
    /**
     * Starts false, so getFrameStats reports nothing until this is set true.
     */
    public boolean enabled;
    public final Activity activity;

    public FrameMetricsCollector(Activity activity) {
        FrameMetricsAggregator frameMetricsAggregator = new FrameMetricsAggregator();
        HashMap hashMap = new HashMap();
        this.enabled = false;
        this.activity = activity;
        this.frameMetrics = frameMetricsAggregator;
        this.cache = hashMap;
    }

    public final OptionalValue getFrameStats() {
        boolean z = this.enabled;
        PerfLogger logger = LOGGER;
        if (!z) {
            logger.debug();
            return new OptionalValue();
        }
        SparseIntArray[] metrics = this.frameMetrics.getMetrics();
        if (metrics == null) {
            logger.debug();
            return new OptionalValue();
        }
        // Index 0 of the aggregator's metrics holds total frame durations.
        SparseIntArray frameTimes = metrics[0];
        if (frameTimes == null) {
            logger.debug();
            return new OptionalValue();
        }
        int slowFrames = 0;
        int frozenFrames = 0;
        int totalFrames = 0;
        // Each key is a duration in milliseconds and its value the number of frames that took that
        // long. For {10:50, 20:5, 800:1} the totals are 56 frames, 6 slow and 1 frozen, because a
        // frame over 700 ms also exceeds 16 ms and counts as slow.
        for (int idx = 0; idx < frameTimes.size(); idx++) {
            int frameTime = frameTimes.keyAt(idx);
            int frameCount = frameTimes.valueAt(idx);
            totalFrames += frameCount;
            if (frameTime > 700) {
                frozenFrames += frameCount;
            }
            if (frameTime > 16) {
                slowFrames += frameCount;
            }
        }
        FrameCounts frameMetrics = new FrameCounts(totalFrames, slowFrames, frozenFrames);
        return new OptionalValue(frameMetrics);
    }
}
