/*
 * Requests a permission from a coroutine, returning NOT_DETERMINED when no entry is registered and
 * sharing one pending request per permission so concurrent callers await one result; it then
 * records the status and notifies listeners when granted with the flag set.
 */
package unnamed

import com.urbanairship.UALog
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Requests permission in a coroutine. Once the result is delivered the `suspend fun`
 * completes.
 */
suspend fun FlowOwner.requestPermission(
    permission: Permission,
    enableAirshipUsageOnGrant: Boolean
): PermissionResult = coroutineScope {
    // Get the permission entry
    val permissionEntry = synchronized(permissionEntries) { permissionEntries.get(permission) } ?: return@coroutineScope PermissionResult(
        PermissionStatus.NOT_DETERMINED, false
    )
    // Check for pending requests
    val existingRequest = pendingRequests[permission]
    // A caller joining an in-flight request only waits for it, skipping the status update and
    // listener notification.
    if (existingRequest != null) {
        return@coroutineScope existingRequest.waitForResult()
    }

    UALog.d { "Requesting permission for $permission" }

    // Prompt for the permission
    val updateFlow = StatusValues.of<PermissionResult>(null)

    coScope.launch { requestPermissionInBackground(updateFlow, permissionEntry, context) }

    val pendingRequest = PendingRequest(updateFlow)
    pendingRequests[permission] = pendingRequest
    val result = pendingRequest.waitForResult()

    updatePermissionStatus(permission, result.permissionStatus)

    // Removes the entry only if it is still this request, keeping any newer request stored for the
    // same permission.
    if (pendingRequests[permission] == pendingRequest) {
        pendingRequests.remove(permission)
    }

    UALog.d { "Permission $permission request result: $result" }

    if (result.permissionStatus == PermissionStatus.GRANTED && enableAirshipUsageOnGrant) {
        listeners.forEach { it.accept(permission) }
    }

    return@coroutineScope result
}
