package com.okta.webauthenticationui

import com.okta.authfoundation.client.OidcClientResult
import java.util.UUID

/**
 * Builds the block that starts the redirect end-session flow with a fresh random state
 * and maps its outcome to a [d].
 */
internal fun endSessionCoroutine(
    client: WebAuthenticationClient,
    redirectUrl: String,
    idToken: String,
): suspend () -> d = {
    val idTokenRequest = client.d.a(redirectUrl, idToken, UUID.randomUUID().toString())
    when (idTokenRequest) {
        is OidcClientResult.a -> d.b(idTokenRequest.a.a, idTokenRequest.a)
        is OidcClientResult.Error -> d.a(idTokenRequest.a)
    }
}
