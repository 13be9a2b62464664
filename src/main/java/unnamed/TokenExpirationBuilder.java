/*
 * Builder with public fields for an auth token result. build needs only the expiration timestamp;
 * the access token and token type may stay null.
 */
package unnamed;

public final class TokenExpirationBuilder extends AuthTokenResult.Builder {
    public String accessToken;
    public Long tokenExpirationTimestamp;
    public AuthTokenResult.Status tokenType;

    public final AuthTokenResultValue build() {
        // The leading space makes the message read "Missing required properties:
        // tokenExpirationTimestamp". An empty string means nothing is missing.
        String str = this.tokenExpirationTimestamp == null ? " tokenExpirationTimestamp" : "";
        if (str.isEmpty()) {
            return new AuthTokenResultValue(this.accessToken, this.tokenExpirationTimestamp, this.tokenType);
        }
        throw new IllegalStateException("Missing required properties:" + str);
    }
}
