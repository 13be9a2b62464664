/*
 * Decides whether a triggered schedule can be prepared, checking remote data freshness, schedule
 * currency, the frequency checker, the local audience and the experiments, in that order. The
 * first failing check ends evaluation with a Skip or a Retry result. When every check passes,
 * evaluator.prepareData receives callbacks for the message, the prepared info and the final
 * PreparedSchedule. The final PreparedSchedule carries the frequency checker obtained earlier.
 */
package unnamed

import com.urbanairship.UALog

/**
 * Prepares a schedule after it was triggered.
 *
 * @param evaluator The owning evaluator.
 * @param schedule The schedule.
 * @param cache The prepare cache.
 * @param context The deferred context.
 * @param triggerSessionId The trigger session ID.
 */
internal class ScheduleEvaluation(
    private val evaluator: ScheduleEvaluator,
    private val schedule: Schedule,
    private val cache: PrepareCache,
    private val context: DeferredContext?,
    private val triggerSessionId: String
) {
    /**
     * Checks and prepares the schedule.
     *
     * @return The prepare result.
     */
    internal suspend operator fun invoke(): PrepareResult {
        // The contact ID is null when the schedule has no remote data info, and the device info is
        // built from that value.
        val payload = evaluator.remoteDataAccess.remoteDataInfo(schedule)?.contactId
        val deviceInfo = evaluator.deviceInfoProviderFactory(payload)

        // Outdated means that remote data is required and its info is missing or not current, or
        // that its source status is OUT_OF_DATE. A STALE source still counts as usable.
        val outdatedOverride = if (evaluator.remoteDataAccess.requiresRemoteData(schedule)) {
            val info = evaluator.remoteDataAccess.remoteDataInfo(schedule)
            if (info == null || !evaluator.remoteDataAccess.remoteData.isCurrent(info)) {
                true
            } else {
                when (evaluator.remoteDataAccess.remoteData.status(info.source)) {
                    RemoteData.Status.UP_TO_DATE, RemoteData.Status.STALE -> false
                    RemoteData.Status.OUT_OF_DATE -> true
                }
            }
        } else {
            false
        }

        // When the data is outdated, a refresh is requested before skipping, so a later trigger
        // may find fresh data.
        if (outdatedOverride) {
            UALog.v { "Schedule out of date ${schedule.id}" }

            // Refresh remote data
            evaluator.remoteDataAccess.bestEffortRefresh(schedule)

            return PrepareResult.Unprepared.Skip(SkipReason.DEFAULT, false)
        }

        // This check runs even when the remote data was not outdated, because the schedule itself
        // must still be current.
        if (!evaluator.remoteDataAccess.isScheduleCurrent(schedule)) {
            UALog.v { "Schedule out of date ${schedule.id}" }
            return PrepareResult.Unprepared.Skip(SkipReason.DEFAULT, false)
        }

        val checkerResult = evaluator.frequencyLimitManager.getFrequencyChecker(schedule.triggers)
        // On failure, the schedule's remote data is invalidated before skipping, which makes the
        // return leave invoke early.
        val frequencyChecker = checkerResult.getOrElse { e ->
            UALog.e(e) { "Failed to fetch frequency checker for schedule ${schedule.id}" }
            evaluator.remoteDataAccess.invalidate(schedule)
            return PrepareResult.Unprepared.Skip(SkipReason.DEFAULT, false)
        }

        // Local audience check
        if (schedule.local?.let { it.selector.isMatch(schedule.created, deviceInfo) } == false) {
            // Comparing with false means a schedule without a local selector passes this check.
            UALog.v { "Local audience miss for schedule ${schedule.id}" }
            // This is the only Skip here that passes true and an audience-specific reason.
            return PrepareResult.Unprepared.Skip(SkipReasons.forAudienceMiss(schedule), true)
        }

        // Evaluate the hold out groups
        val evaluationResult = evaluator.evaluateExperiments(schedule, deviceInfo)
        // An experiment failure also invalidates the schedule's remote data, but it returns Retry
        // instead of Skip.
        val experimentResult = evaluationResult.getOrElse { e ->
            UALog.e(e) { "Failed to evaluate hold out groups ${schedule.id}" }
            evaluator.remoteDataAccess.invalidate(schedule)
            return PrepareResult.Unprepared.Retry()
        }

        // Prepare data after the frequency, audience and experiment checks passed
        return evaluator.prepareData(
            cache,
            schedule.data,
            schedule,
            { message ->
                evaluator.prepareMessage(message, context, deviceInfo)
            },
            {
                // The experiment result and the trigger session ID are captured in this callback
                // for prepareData to use.
                evaluator.createPreparedInfo(schedule, experimentResult, deviceInfo, triggerSessionId)
            },
            { info, data ->
                PreparedSchedule(info, data, frequencyChecker)
            }
        )
    }

}
