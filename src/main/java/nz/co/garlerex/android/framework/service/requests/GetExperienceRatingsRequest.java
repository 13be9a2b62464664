/*
 * Carries a user session and the same cinema, transaction and session-time keys as
 * ExperienceRatingIdentifier, but with a list of rating types instead of a single type.
 */
package nz.co.garlerex.android.framework.service.requests;

import java.util.List;

import org.joda.time.DateTime;
import unnamed.RatingFeature;

public class GetExperienceRatingsRequest extends ClientRequest {
    public String UserSessionId;
    public int LoyaltyCinemaId;
    public int CinemaTransactionNumber;
    public DateTime SessionTime;
    public List<RatingFeature> RatingTypes;

    public GetExperienceRatingsRequest() {
    }

    public GetExperienceRatingsRequest(String clientClass, String clientId) {
        super(clientClass, clientId);
    }
}
