package unnamed

import kotlinx.coroutines.flow.first

class ConnectionRefreshJob(private val context: RefreshData, private val connection: ConnectionRefresher) {
    /** Waits until the context's flag flow emits true, then runs the connection's action. */
    suspend fun refresh() {
        val readyFlow = context.state.asFlow()
        // Suspends until true appears; if the flow completes without one, first throws
        // NoSuchElementException.
        readyFlow.first { it }
        connection.action.run()
    }
}
