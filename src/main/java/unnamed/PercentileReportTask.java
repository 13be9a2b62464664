/*
 * For one event key, takes the pending log bucket from the analytics cache and, for each settings
 * snapshot in it, computes the value count, mean, min, max and quartiles. Each summary is wrapped
 * in an event and a log task is queued on the shared executor. The bucket is removed once every
 * snapshot is reported, and nothing happens if no bucket is pending.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reports the count and percentiles of the values cached in an {@link AnalyticsCache} for one
 * {@link EventKey}, then removes those values from the cache.
 */
public final class PercentileReportTask implements Runnable {

  public final AnalyticsCache store;
  public final EventKey key;
  public final MetricsReporter reporter;

  
  public PercentileReportTask(
      AnalyticsCache store, EventKey key, MetricsReporter reporter) {
    this.store = store;
    this.key = key;
    this.reporter = reporter;
  }

  
  @Override
  public void run() {
    AnalyticsCache store = this.store;
    LogBucket entry = (LogBucket) store.pendingLogs.get(key);
    if (entry == null) {
      return;
    }
    for (Object settings : entry.entries()) {
      // Gather the values recorded for the current snapshot in order and analyze them.
      List<Long> data = new ArrayList<>(entry.valuesFor(settings));
      // Values are sorted ascending before any percentile is read from them.
      Collections.sort(data);
      
      long sum = 0;
      for (Long value : data) {
        sum += value;
      }

      PercentileStats stats = new PercentileStats();
      // Integer division, e.g. values 1, 2, 4 give mean 2. If a snapshot has no values, this
      // division throws ArithmeticException. The Long.MAX_VALUE mask clears the sign bit on each
      // stored statistic.
      stats.mean = (sum / data.size()) & Long.MAX_VALUE;
      stats.max = AnalyticsCache.percentile(data, 100D) & Long.MAX_VALUE;
      stats.p75 = AnalyticsCache.percentile(data, 75D) & Long.MAX_VALUE;
      stats.median = AnalyticsCache.percentile(data, 50D) & Long.MAX_VALUE;
      stats.p25 = AnalyticsCache.percentile(data, 25D) & Long.MAX_VALUE;
      stats.min = AnalyticsCache.percentile(data, 0D) & Long.MAX_VALUE;
      final PercentileSummary percentileSummary = new PercentileSummary(stats);

      final int count = data.size();
      MetricsReporter reporter = this.reporter;
      SettingsSnapshot snapshot = (SettingsSnapshot) settings;
      logPercentileEvent(reporter, count, snapshot, percentileSummary, store, key);
    }
    // Runs only after the loop finishes, so an exception thrown while reporting leaves the bucket
    // cached.
    store.pendingLogs.remove(key);
  }

  
  private static void logPercentileEvent(MetricsReporter reporter, int count, SettingsSnapshot snapshot,
		  PercentileSummary percentileSummary, AnalyticsCache store, EventKey key) {
    
	ReporterConfig config = reporter.config;
	EventRecord event = new EventRecord();
	// The tracking type is read from the config's thick-mode provider each time an event is built.
	event.type = config.thickModeProvider.get() ? TrackingType.TYPE_THICK : TrackingType.TYPE_THIN;
    
    SnapshotOptions builder = new SnapshotOptions();
    builder.count = count & Integer.MAX_VALUE;
    builder.snapshot = snapshot;
    builder.stats = percentileSummary;
    
    event.metadata = new LogMetadata(builder);
	LogEntryWriter entry = new LogEntryWriter(event, 0);
	
	String clientId = store.getModelId();

	// The write runs later on the shared executor, not on the calling thread.
	ExecutorHolder.INSTANCE.execute(new LogTask(store, entry, key, clientId));
  }
}
