package unnamed

import com.urbanairship.UALog
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Checks the status of a permission, sharing a check that is already pending.
 */
internal class PermissionRequestCoroutine(
        private val owner: FlowOwner,
        private val permission: Permission
) {

    suspend operator fun invoke(): PermissionStatus {

        // Get handler for given permission.
        val handler = synchronized(owner.permissionHandlers) {
            owner.permissionHandlers[permission]
        } ?: return PermissionStatus.NOT_DETERMINED

        // If request exists, wait for result
        owner.pendingRequests[permission]?.let {
            // Joins a check already pending for this permission, so concurrent callers share one
            // handler call.
            return it.first()
        }

        UALog.d { "Checking permission status for $permission" }

        // Update status
        val context = owner.context
        // Starts as null; filterNotNull makes first() suspend until the launched check stores a
        // real status.
        val statusFlow = MutableStateFlow<PermissionStatus?>(null)
        owner.scope.launch {
            statusFlow.value = handler.checkPermissionStatus(context)
        }
        val result = statusFlow.filterNotNull()

        // Registered before awaiting, so callers arriving meanwhile wait on this flow.
        owner.pendingRequests[permission] = result

        val status = result.first()

        // Notify the result
        owner.notifyResult(permission, status)

        // Remove the request on completion
        if (owner.pendingRequests[permission] == result) {
            owner.pendingRequests.remove(permission)
        }

        UALog.d { "Permission $permission request result: $status" }
        return status
    }
}
