/*
 * Keeps one stored token and its tags for a storage identifier in a state flow, and writes every
 * change to storage before updating that state. saveToken saves a replacement record and sends a
 * stored event. refresh removes the record from the store and from storage and sets the state to
 * DeletedState; after that, saveToken only sends an event and writes nothing. removeCredential
 * parses the current token's JWT, and equality follows the identifier plus the current state.
 */
package unnamed

import com.okta.authfoundation.client.OidcClient
import com.okta.authfoundation.client.OidcClientResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import java.util.Collections
import java.util.Objects

/** The credential store holds and removes credential managers under this name. */
typealias Credential = CredentialManager

public class CredentialManager internal constructor(
    oidcClient: OidcClient,
    private val storage: CredentialStorage,
    private val credentialDataSource: CredentialStore,
    private val storageIdentifier: String,
    token: Token? = null,
    tags: Map<String, String> = qk3.a(),
) {
    init {
        RefreshOrchestrator(::performRealRefresh) { false }
    }

    private val state = MutableStateFlow<TokenState>(CredentialState(token, tags))

    public val tags: Map<String, String>
        get() {
            // Returns a read-only view of the current state's map, so tags change only through
            // saveToken.
            return Collections.unmodifiableMap(state.value.tags)
        }

    public val token: Token?
        get() = state.value.token

    public val client: OidcClient = OidcClient(
        oidcClient.a,
        oidcClient.b,
        oidcClient.d,
        this
    )

    /**
     * Returns an error result, without calling the client, when there is no token or the token has
     * no refresh token; otherwise it returns client.d's result for that refresh token.
     */
    private suspend fun performRealRefresh(): OidcClientResult<Token> {
        val token = token
        if (token == null) {
            return OidcClientResult.Error(IllegalStateException("No Token."))
        }
        val refreshToken = token.refreshToken
        if (refreshToken == null) {
            return OidcClientResult.Error(IllegalStateException("No Refresh Token."))
        }
        return client.d(refreshToken)
    }

    public suspend fun refresh() {
        // Once the state is DeletedState, later calls stop here, so the removal steps and the
        // deleted event do not run again.
        if (state.value == DeletedState) {
            return
        }
        credentialDataSource.removeCredential(this)
        storage.update(RemoveEntry(storageIdentifier))
        // The state changes only after both removals, and the event is sent after the state
        // changes.
        state.value = DeletedState
        client.a.eventCoordinator.sendEvent(CredentialDeletedEvent(this))
    }

    public suspend fun removeCredential(): Any? {
        // Returns null when there is no token or no JWT, and also when parsing throws any
        // Exception.
        val jwt = token?.jwt ?: return null
        return try {
            val configuration = client.a
            val parser = TokenParser(configuration.format, configuration.computeDispatcher)
            withContext(parser.dispatcher) { parser.parse(jwt) }
        } catch (e: Exception) {
            null
        }
    }

    public suspend fun saveToken(token: Token? = this.token, tags: Map<String, String> = this.tags) {
        // A deleted credential is never written back; listeners get a StoreOnDeletedEvent instead.
        if (state.value == DeletedState) {
            client.a.eventCoordinator.sendEvent(StoreOnDeletedEvent(this))
            return
        }
        val refreshedToken = token?.let {
            // A missing refresh or ID token is kept from the current token. For example, saving a
            // token whose refreshToken is null while the current one is r1 stores r1. A null token
            // argument stays null.
            val refreshToken = it.refreshToken ?: this.token?.refreshToken
            val idToken = it.idToken ?: this.token?.idToken
            it.copy(
                refreshToken = refreshToken,
                idToken = idToken
            )
        }
        val copyOfTags: Map<String, String> = qk3.k(tags)
        val newCredentialRecord = StoredCredentialRecord(
            storageIdentifier = storageIdentifier,
            token = refreshedToken,
            tags = copyOfTags
        )
        storage.update(ReplaceEntry(newCredentialRecord))
        // The state is set after the storage write, so the event below reads the new token and
        // tags.
        state.value = CredentialState(refreshedToken, copyOfTags)
        client.a.eventCoordinator.sendEvent(TokenStoredEvent(this, this.token, this.tags))
    }

    public override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is CredentialManager -> return false
            else -> {
                // equals and hashCode both read the current state, so their results change after
                // saveToken or refresh.
                if (storageIdentifier == other.storageIdentifier) {
                    if (state.value == other.state.value) {
                        return true
                    }
                }
                return false
            }
        }
    }

    public override fun hashCode(): Int {
        return Objects.hash(storageIdentifier, state.value)
    }
}
