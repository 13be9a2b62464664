/*
 * Builder subclass adding mutable fields for an authorization code, code verifier, redirect URI
 * and token response.
 */
package unnamed;

public final class RequestInfo extends AuthRequest.Builder {
   public String authCode;
   public String codeVerifier;
   public String redirectUri;
   public TokenResponse tokenResponse;
}
