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

import unnamed.vb5;

/**
 * Version 1 loyalty calls. Every method returns vb5 rather than a typed Promise, so the response
 * type is not visible at this level.
 */
public interface LoyaltyV1Api {

    vb5 validateLoyaltyMember(ValidateMemberV1Request request);

    vb5 getLoyaltyMemberItems(GetMemberItemListRequest request);

    /**
     * Unlike most calls here, the member is fetched with a plain String rather than a request
     * object.
     */
    vb5 getMember(String getLoyaltyMemberRequest);

    vb5 getRatings(GetRatingsRequest getRatingsRequest);

    vb5 submitFilmRating(SubmitFilmRatingRequest submitFilmRatingRequest);

    vb5 submitFilmTrailerRating(SubmitFilmTrailerRatingRequest submitFilmTrailerRatingRequest);

    vb5 getExperienceRatings(GetExperienceRatingsRequest getExperienceRatingsRequest);

    vb5 submitExperienceRating(SubmitExperienceRatingRequest submitExperienceRatingRequest);

    vb5 trackUserActivity(AddMemberActivityRequest loyaltyActivityRequest);

    /**
     * Only create, update and delete take an appVersion alongside the request.
     */
    vb5 createLoyaltyMember(LoyaltyRequest addMemberRequest, String appVersion);

    vb5 updateLoyaltyMember(UpdateMemberRequest updateMemberRequest, String appVersion);

    vb5 deleteLoyaltyMember(DeleteMemberRequest deleteMemberRequest, String appVersion);

    vb5 verifyNewLoyaltyMemberDetails(VerifyNewMembershipDetailsRequest verifyNewMembershipDetailsRequest);

    /**
     * Messages use GetMemberItemListRequest, the same request type as getLoyaltyMemberItems.
     */
    vb5 getLoyaltyMemberMessages(GetMemberItemListRequest request);

    vb5 markMessageAsRead(MarkMessageAsReadRequest request);

    vb5 replyToLoyaltyMessage(RespondMemberMessageRequest request);
}
