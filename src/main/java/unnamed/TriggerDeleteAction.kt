/*
 * When invoked, deletes one trigger of one schedule through the repository's store and returns
 * that call's result.
 */
package unnamed

class TriggerDeleteAction(private val repository: ScheduleRepository,
                          private val scheduleID: String,
                          private val triggerID: String) {
    suspend operator fun invoke() = repository.store.deleteTrigger(scheduleID, triggerID)
}
