/*
 * Keeps the list of Credential objects built from storage records and hands it out through a
 * ValueCache that fills it from every StorageImpl record. Creating a credential adds it to that
 * list, writes a new storage entry, then sends a CredentialCreatedEvent; removal changes only the
 * cached list.
 */
package unnamed

import com.okta.authfoundation.client.OidcClient
import java.util.Collections
import java.util.UUID

class CredentialStore internal constructor(
    private val oidcClient: OidcClient,
    internal val storage: CredentialStorage,
) {

    companion object

    private val cache = ValueCache(
        fetch = this::fetchCredentialsFromStorage,
        filter = { true }
    )

    private suspend fun fetchCredentialsFromStorage(): MutableList<Credential> {
        // Synchronized because create and remove change this list; storage must be a StorageImpl,
        // or the cast throws ClassCastException.
        return Collections.synchronizedList(
            (storage as StorageImpl).getAllRecords().mapTo(
                mutableListOf()
            ) {
                Credential(oidcClient, storage, this, it.id, it.json, it.tagMap.toMutableMap())
            }
        )
    }


    suspend fun createCredential(): Credential {
        val id = UUID.randomUUID().toString()
        val credentialImp = Credential(
            oidcClient = oidcClient,
            storage = storage,
            credentialStore = this,
            credentialId = id,
        )
        cache.get().add(credentialImp)
        (storage as StorageImpl).createStorage(NewEntry(id))
        oidcClient.a.eventCoordinator.sendEvent(CredentialCreatedEvent(credentialImp))
        return credentialImp
    }

    suspend fun getCredentials(): List<Credential> {
        // Returns a copy, so callers cannot change the cached list.
        return cache.get().toList()
    }

    suspend fun removeCredential(credential: Credential) {
        cache.get().remove(credential)
    }
}
