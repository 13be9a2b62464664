/*
 * Runs one of three tasks, chosen by kind, casting five untyped values to what that task needs. A
 * value of the wrong type throws ClassCastException. Kind 0 passes the values to ImageCapture.c,
 * and any kind other than 0 or 1 passes them to WorkerUpdater.a. Kind 1 downloads a JSON object
 * from a URL and stores the string under a key in a shared reference. It then signals a condition
 * while holding the given lock, so a thread waiting on that condition can go on.
 */
package unnamed

import androidx.camera.core.ImageCapture
import androidx.work.WorkRequest
import androidx.work.impl.OperationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkerUpdater
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executor
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class TaskRunner(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, private val kind: Int) : java.lang.Runnable {
    private val p0: Any? = first; private val p1: Any? = second; private val p2: Any? = third
    private val p3: Any? = fourth; private val p4: Any? = fifth
    override fun run() {
        when (kind) {
            0 -> {
                ImageCapture.c(p0 as ImageCapture, p1 as ImageCapture.OutputFileOptions, p2 as ImageCapture.OutputFileOptions, p3 as Executor, p4 as ImageCapture.OnImageSavedCallback)
                return
            }
            1 -> {
                // Reads the JSON document at the URL, stores the value under kid, then wakes the waiting thread.
                val connectionError = p4 as Condition
                val url = p0 as URL
                val ref = p1 as Ref.ObjectRef<String>
                val kid = p2 as String
                val lock = p3 as ReentrantLock

                val conn = url.openConnection() as HttpURLConnection
                try {
                    val reader = BufferedReader(InputStreamReader(conn.inputStream, Charsets.UTF_8))
                    val response = reader.readText()
                    conn.inputStream.close()
                    val json = JSONObject(response)
                    ref.element = json.optString(kid)
                } catch (e: Exception) {
                    // A failed connection, read or parse is swallowed and leaves ref.element
                    // unchanged, and the finally block still signals.
                    e.message
                } finally {

                    conn.disconnect()
                    // A ReentrantLock condition can only be signalled while its lock is held,
                    // otherwise it throws IllegalMonitorStateException.
                    lock.withLock {

                        connectionError.signal()

                    }
                }
                return
            }
            else -> {
                WorkerUpdater.a(p0 as WorkManagerImpl, p1 as String, p2 as OperationImpl, p3 as () -> Unit, p4 as WorkRequest)
                return
            }
        }
    }
}
