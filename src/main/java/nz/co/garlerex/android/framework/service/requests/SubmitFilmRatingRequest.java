/*
 * Carries a user session and a FilmRating; the two-argument constructor passes client class and id
 * to ClientRequest.
 */
package nz.co.garlerex.android.framework.service.requests;

import unnamed.FilmRating;

public class SubmitFilmRatingRequest extends ClientRequest {
    public String UserSessionId;
    public FilmRating Rating;

    public SubmitFilmRatingRequest() {
    }

    public SubmitFilmRatingRequest(String clientClass, String clientId) {
        super(clientClass, clientId);
    }
}
