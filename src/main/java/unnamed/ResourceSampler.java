/*
 * Samples JVM heap usage on a single background thread. startCollecting schedules a
 * SamplerRunnable, given this sampler and a timer, at a fixed rate. buildMemoryGauge turns the
 * current used heap into a timestamped MemoryReading in kilobytes.
 */
package unnamed;

import com.google.firebase.perf.util.Timer;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ResourceSampler {
    public final ScheduledExecutorService scheduler;
    public final ConcurrentLinkedQueue gaugeQueue;
    public final Runtime runtime;
    public ScheduledFuture future;
    /**
     * Holds -1 until startCollecting sets a period.
     */
    public long samplingPeriodMs;

    public ResourceSampler() {
        super();
        this.future = (ScheduledFuture) null;
        this.samplingPeriodMs = -1L;
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        this.scheduler = scheduler;
        this.gaugeQueue = new ConcurrentLinkedQueue();
        this.runtime = Runtime.getRuntime();
    }

    /**
     * Synchronized so the period and future are set together; the task starts at once with no
     * delay and then repeats every samplingPeriodMs.
     */
    public final synchronized void startCollecting(long samplingPeriodMs, Timer timer) {
        this.samplingPeriodMs = samplingPeriodMs;
        try {
            future = scheduler.scheduleAtFixedRate(new SamplerRunnable(this, timer, 0), 0L, samplingPeriodMs,
                    TimeUnit.MILLISECONDS
            );
        } catch (RejectedExecutionException rejected) {
            // A rejected schedule, such as after the executor has shut down, is only logged;
            // future keeps its old value while samplingPeriodMs already holds the new one.
            PerfLogger log = logger;
            rejected.getMessage();
            log.warn();
        }
    }

    public final MemoryReading buildMemoryGauge(Timer tim) {
        // A null timer yields no reading.
        if (tim == null) {
            return null;
        }
        long startMicros = tim.a;
        // The timestamp adds the value returned by a() to the timer's stored field a.
        long timestamp = startMicros + tim.a();
        com.google.protobuf.i builder = MemoryReading.newBuilder();
        // n() is called on the builder before each setter that writes into its message b.
        builder.n();
        MemoryReading.setTimestamp((MemoryReading) builder.b, timestamp);
        StorageUnit unit = StorageUnit.BYTES;
        Runtime runtime = this.runtime;
        long memoryBytes = runtime.totalMemory();
        long freeBytes = runtime.freeMemory();
        // Used heap is total memory minus free memory from the Runtime, converted from bytes to
        // kilobytes and then narrowed to int through MathUtil.
        long usedKb = unit.toKilobytes(memoryBytes - freeBytes);
        int usedKbInt = MathUtil.saturatedIntCast(usedKb);
        builder.n();
        MemoryReading.setUsedMemoryKb((MemoryReading) builder.b, usedKbInt);
        return (MemoryReading) builder.l();
    }

    public static final PerfLogger logger = PerfLogger.getInstance();
}
