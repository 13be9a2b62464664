/*
 * Suspends until owner returns a permission result, then completes pendingResult with it. If
 * awaitResult throws, pendingResult is never completed.
 */
package unnamed

internal class PermissionResultHandler(
    private val pendingResult: PendingResult,
    private val owner: FlowOwner,
    private val permission: Permission,
    private val enableAirshipUsageOnGrant: Boolean,
    private val fallback: PermissionFallback,
) {

    suspend fun handle() {
        val result = owner.awaitResult(permission, enableAirshipUsageOnGrant, fallback)
        pendingResult.complete(result)
    }
}
