/*
 * Updates each listed schedule's state and update time with one shared timestamp, between the
 * engine's prepare and finish calls.
 */
package unnamed

import com.urbanairship.UALog

/** Stops the listed schedules, stamping each one with the current time. */
class ScheduleStopper(private val engine: ScheduleEngine, private val scheduleIds: List<String>) {
    suspend fun stop() {
        ScheduleEngine.prepare(engine)
        UALog.d { "Stopping schedules $scheduleIds" }
        // The time is read once, so every schedule in this call gets the same value.
        val timestamp = System.currentTimeMillis()
        val iterator = scheduleIds.iterator()
        while (iterator.hasNext()) {
            val s = iterator.next()
            engine.updateSchedule(s) { data: ScheduleData ->
                data.state = ScheduleState.copyWith(data.state, Timestamp(timestamp), null, 5)
                data.updateTimestamp(timestamp)
                data
            }
        }
        ScheduleEngine.finish(engine)
    }
}
