/*
 * Makes sure each requested frequency constraint is in the loader's locked map, reading missing
 * ones and their occurrences from the DAO, and returns a source over the ids.
 */
package unnamed

import kotlin.concurrent.withLock

suspend fun ConstraintLoader.loadFrequencyConstraints(constraintIds: List<String>): Result<FrequencyConstraintSource> {
        loadConstraintsIfNeeded()

        val constraintKeys = lock.withLock { constraintMap.keys }
        val missingConstraints = constraintIds.subtract(constraintKeys)

        missingConstraints.forEach { constraintId ->
            var constraint = constraintDao.getConstraint(constraintId)

            constraint?.let { constraint ->
                val occurrences = constraintDao.getOccurrences(constraintId) ?: listOf()

                // Constraints stored before a later id fails stay cached, since the early return
                // does not remove them.
                lock.withLock {
                    constraintMap[constraintId] = ConstraintInfo(constraint, occurrences.toMutableList())
                }
            } ?: return Result.failure(IllegalStateException("Missing frequency constraint: $constraintId"))
        }
        return Result.success(FrequencyConstraintSource(this@loadFrequencyConstraints, constraintIds))
    }
