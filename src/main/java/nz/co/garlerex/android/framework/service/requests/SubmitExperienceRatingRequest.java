/*
 * Carries the user session and the ExperienceRating to submit; the two-argument constructor passes
 * clientClass and clientId to ClientRequest.
 */
package nz.co.garlerex.android.framework.service.requests;

import nz.co.garlerex.android.framework.model.ExperienceRating;

public class SubmitExperienceRatingRequest extends ClientRequest {
    public String UserSessionId;
    public ExperienceRating Rating;

    public SubmitExperienceRatingRequest() {
    }

    public SubmitExperienceRatingRequest(String clientClass, String clientId) {
        super(clientClass, clientId);
    }
}
