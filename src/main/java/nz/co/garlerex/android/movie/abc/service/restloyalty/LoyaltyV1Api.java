package nz.co.garlerex.android.movie.abc.service.restloyalty;

import nz.co.garlerex.android.framework.service.requests.AddMemberActivityRequest;
import nz.co.garlerex.android.framework.service.requests.DeleteMemberRequest;
import nz.co.garlerex.android.framework.service.requests.GetExperienceRatingsRequest;
import nz.co.garlerex.android.framework.service.requests.GetMemberItemListRequest;
import nz.co.garlerex.android.framework.service.requests.GetRatingsRequest;
import nz.co.garlerex.android.framework.service.requests.LoyaltyRequest;
import nz.co.garlerex.android.framework.service.requests.MarkMessageAsReadRequest;
import nz.co.garlerex.android.framework.service.requests.RespondMemberMessageRequest;
import nz.co.garlerex.android.framework.service.requests.SubmitExperienceRatingRequest;
import nz.co.garlerex.android.framework.service.requests.SubmitFilmRatingRequest;
import nz.co.garlerex.android.framework.service.requests.SubmitFilmTrailerRatingRequest;
import nz.co.garlerex.android.framework.service.requests.UpdateMemberRequest;
import nz.co.garlerex.android.framework.service.requests.ValidateMemberV1Request;
import nz.co.garlerex.android.framework.service.requests.VerifyNewMembershipDetailsRequest;

import io.reactivex.Single;

/**
 * Version 1 loyalty calls. Every method returns vb5 rather than a typed Promise, so the response
 * type is not visible at this level.
 */
public interface LoyaltyV1Api {

    Single validateLoyaltyMember(ValidateMemberV1Request request);

    Single getLoyaltyMemberItems(GetMemberItemListRequest request);

    /**
     * Unlike most calls here, the member is fetched with a plain String rather than a request
     * object.
     */
    Single getMember(String getLoyaltyMemberRequest);

    Single getRatings(GetRatingsRequest getRatingsRequest);

    Single submitFilmRating(SubmitFilmRatingRequest submitFilmRatingRequest);

    Single submitFilmTrailerRating(SubmitFilmTrailerRatingRequest submitFilmTrailerRatingRequest);

    Single getExperienceRatings(GetExperienceRatingsRequest getExperienceRatingsRequest);

    Single submitExperienceRating(SubmitExperienceRatingRequest submitExperienceRatingRequest);

    Single trackUserActivity(AddMemberActivityRequest loyaltyActivityRequest);

    /**
     * Only create, update and delete take an appVersion alongside the request.
     */
    Single createLoyaltyMember(LoyaltyRequest addMemberRequest, String appVersion);

    Single updateLoyaltyMember(UpdateMemberRequest updateMemberRequest, String appVersion);

    Single deleteLoyaltyMember(DeleteMemberRequest deleteMemberRequest, String appVersion);

    Single verifyNewLoyaltyMemberDetails(VerifyNewMembershipDetailsRequest verifyNewMembershipDetailsRequest);

    /**
     * Messages use GetMemberItemListRequest, the same request type as getLoyaltyMemberItems.
     */
    Single getLoyaltyMemberMessages(GetMemberItemListRequest request);

    Single markMessageAsRead(MarkMessageAsReadRequest request);

    Single replyToLoyaltyMessage(RespondMemberMessageRequest request);
}
