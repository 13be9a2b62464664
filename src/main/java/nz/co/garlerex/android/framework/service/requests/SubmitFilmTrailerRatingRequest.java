/*
 * Carries a user session and a FilmTrailerRating; the two-argument constructor passes client class
 * and id on to ClientRequest.
 */
package nz.co.garlerex.android.framework.service.requests;

import unnamed.FilmTrailerRating;

public class SubmitFilmTrailerRatingRequest extends ClientRequest {
    public String UserSessionId;
    public FilmTrailerRating Rating;

    public SubmitFilmTrailerRatingRequest() {
    }

    public SubmitFilmTrailerRatingRequest(String clientClass, String clientId) {
        super(clientClass, clientId);
    }
}
