/*
 * Carries a user session id and a list of film identifiers, along with the client fields inherited
 * from ClientRequest.
 */
package nz.co.garlerex.android.framework.service.requests;

import java.util.List;

import unnamed.FilmIdentifier;

public class GetRatingsRequest extends ClientRequest {
    public String UserSessionId;
    public List<FilmIdentifier> FilmIdentifiers;

    public GetRatingsRequest() {
    }

    public GetRatingsRequest(String clientClass, String clientId) {
        super(clientClass, clientId);
    }
}
