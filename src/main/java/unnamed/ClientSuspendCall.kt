/*
 * Exposes a call on the given client as a suspending invocable object.
 */
package unnamed

import com.okta.authfoundation.client.k

internal class ClientSuspendCall(private val client: k) {
    suspend operator fun invoke(): Any? = client.a()
}
