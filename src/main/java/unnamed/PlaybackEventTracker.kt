/*
 * Records page timings per key and reports them to the analytics sink. It also completes one
 * pending callback with the stopwatch time.
 */
package unnamed

import com.urbanairship.UALog

class PlaybackEventTracker(
    val analytics: AnalyticsSink,
    val timer: Stopwatch = DefaultStopwatch(),
    var pendingCallback: ((PlaybackResult) -> Unit)?,
) {
    val pendingIds = HashSet<Any>()
    val trackers = HashMap<Any, PageTimingRecorder>()
    val sessions = HashMap<Any, Any>()

    fun flushTrackers(reason: EventReason, volume: Long) {
        for (tracker in trackers.values) {
            tracker.recordPageDuration(volume)
            // Every tracker records the duration, but only trackers with a current page send an
            // event. The sink must be an AnalyticsSinkImpl or the cast throws.
            val page = tracker.currentPage ?: continue
            (analytics as AnalyticsSinkImpl).record(PageTimingEvent(page, tracker.pageTimings), reason)
        }
    }

    fun stopAndReport(duration: (Long) -> PlaybackResult) {
        val cb = pendingCallback
        if (cb == null) {
            UALog.e { "html5 callback should have been set" }
            return
        }
        timer.stop()
        val result = duration(timer.time)
        cb(result)
        // Clearing the callback makes a second call log an error and return without stopping the
        // timer.
        pendingCallback = null
    }
}
