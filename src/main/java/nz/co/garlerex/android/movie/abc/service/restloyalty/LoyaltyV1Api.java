/*
 * Declares the version 1 loyalty operations, each returning an RxJava Single that delivers one
 * result or one error per call. Member validation and member lookup both resolve to LoyaltyModel.
 * Account creation, update and deletion resolve to the generic Response, and so do the message
 * read and reply calls. The three rating submissions share SubmitRatingResponse.
 */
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

import nz.co.garlerex.android.framework.service.responses.AddMemberActivityResponse;
import nz.co.garlerex.android.framework.service.responses.GetExperienceRatingsResponse;
import nz.co.garlerex.android.framework.service.responses.GetMemberItemListResponse;
import nz.co.garlerex.android.framework.service.responses.GetMemberMessageListResponse;
import nz.co.garlerex.android.framework.service.responses.GetRatingsResponse;
import nz.co.garlerex.android.framework.service.responses.Response;
import nz.co.garlerex.android.framework.service.responses.SubmitRatingResponse;
import nz.co.garlerex.android.framework.service.responses.VerifyNewMembershipDetailsResponse;

import io.reactivex.Single;
import unnamed.LoyaltyModel;

/**
 * Version 1 loyalty calls.
 */
public interface LoyaltyV1Api {

    Single<LoyaltyModel> validateLoyaltyMember(ValidateMemberV1Request request);

    Single<GetMemberItemListResponse> getLoyaltyMemberItems(GetMemberItemListRequest request);

    /**
     * Takes a bare String rather than a request object, unlike the other calls here; its format is
     * not defined by this interface.
     */
    Single<LoyaltyModel> getMember(String getLoyaltyMemberRequest);

    Single<GetRatingsResponse> getRatings(GetRatingsRequest getRatingsRequest);

    /**
     * Film, trailer and experience rating submissions all resolve to SubmitRatingResponse, so one
     * result handler can serve all three.
     */
    Single<SubmitRatingResponse> submitFilmRating(SubmitFilmRatingRequest submitFilmRatingRequest);

    Single<SubmitRatingResponse> submitFilmTrailerRating(SubmitFilmTrailerRatingRequest submitFilmTrailerRatingRequest);

    Single<GetExperienceRatingsResponse> getExperienceRatings(GetExperienceRatingsRequest getExperienceRatingsRequest);

    Single<SubmitRatingResponse> submitExperienceRating(SubmitExperienceRatingRequest submitExperienceRatingRequest);

    /**
     * The method name differs from its AddMemberActivity request and response types, so search for
     * both names when tracing activity calls.
     */
    Single<AddMemberActivityResponse> trackUserActivity(AddMemberActivityRequest loyaltyActivityRequest);

    /**
     * createLoyaltyMember, updateLoyaltyMember and deleteLoyaltyMember are the only calls here
     * that take the app version as a separate String beside the request.
     */
    Single<Response> createLoyaltyMember(LoyaltyRequest addMemberRequest, String appVersion);

    Single<Response> updateLoyaltyMember(UpdateMemberRequest updateMemberRequest, String appVersion);

    Single<Response> deleteLoyaltyMember(DeleteMemberRequest deleteMemberRequest, String appVersion);

    Single<VerifyNewMembershipDetailsResponse> verifyNewLoyaltyMemberDetails(VerifyNewMembershipDetailsRequest verifyNewMembershipDetailsRequest);

    /**
     * Reuses GetMemberItemListRequest, the same request type as getLoyaltyMemberItems, but
     * resolves to a message list instead of an item list.
     */
    Single<GetMemberMessageListResponse> getLoyaltyMemberMessages(GetMemberItemListRequest request);

    Single<Response> markMessageAsRead(MarkMessageAsReadRequest request);

    Single<Response> replyToLoyaltyMessage(RespondMemberMessageRequest request);
}
