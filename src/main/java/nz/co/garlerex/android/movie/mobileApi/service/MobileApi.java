/*
 * Declares the client calls to the mobile server; each takes a request object or ids and delivers
 * its result asynchronously. Two styles are mixed: some methods return a jdeferred Promise whose
 * failure type is VolleyError and whose progress type is String, and the rest return RxJava Single
 * or Completable values. Several Single returns are raw, so callers must cast the emitted value
 * themselves; only the two discount-availability calls and getConcessions state a response type.
 * Order completion is offered in both styles with the same parameters. The two feedback calls
 * report only completion or an error, through Completable.
 */
package nz.co.garlerex.android.movie.mobileApi.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.VolleyError;

import java.util.List;

import nz.co.garlerex.android.movie.mobileApi.models.BookingTagInfoEntity;
import nz.co.garlerex.android.movie.mobileApi.models.CinemaRecommendationRequest;
import nz.co.garlerex.android.movie.mobileApi.models.ConcessionRecommendationRequest;
import nz.co.garlerex.android.movie.mobileApi.models.ConfirmOrderRequest;
import nz.co.garlerex.android.movie.mobileApi.models.ConfirmOrderResponse;
import nz.co.garlerex.android.movie.mobileApi.models.FilmRecommendationRequest;
import nz.co.garlerex.android.movie.mobileApi.models.GetBookingsRequest;
import nz.co.garlerex.android.movie.mobileApi.models.GetCinemasRequest;
import nz.co.garlerex.android.movie.mobileApi.models.GetConcessionItemsGroupedByTabsResponse;
import nz.co.garlerex.android.movie.mobileApi.models.GetConcessionsRequest;
import nz.co.garlerex.android.movie.mobileApi.models.GetDiscountAvailabilityResponse;
import nz.co.garlerex.android.movie.mobileApi.models.GetFeedbackAvailabilityRequest;
import nz.co.garlerex.android.movie.mobileApi.models.GetFilmsRequest;
import nz.co.garlerex.android.movie.mobileApi.models.GetHelpRequest;
import nz.co.garlerex.android.movie.mobileApi.models.GetInAppMessagesRequest;
import nz.co.garlerex.android.movie.mobileApi.models.GetSessionsRequest;
import nz.co.garlerex.android.movie.mobileApi.models.GetSingleBookingRequest;
import nz.co.garlerex.android.movie.mobileApi.models.GetTicketsRequest;
import nz.co.garlerex.android.movie.mobileApi.models.InAppMessageEntity;
import nz.co.garlerex.android.movie.mobileApi.models.MobileCinema;
import nz.co.garlerex.android.movie.mobileApi.models.PaymentMethodsRequest;
import nz.co.garlerex.android.movie.mobileApi.models.QueryPaymentParametersRequest;
import nz.co.garlerex.android.movie.mobileApi.models.SendFeedbackRequest;
import nz.co.garlerex.android.movie.mobileApi.models.SessionEntity;

import org.jdeferred.Promise;

import io.reactivex.Completable;
import org.joda.time.DateTime;
import io.reactivex.Single;

/**
 * Communicates with mobile server API.
 */
public interface MobileApi {
	/**
	 * Send a get help request.
	 */
	Promise<Void, VolleyError, String> getHelp(GetHelpRequest request, String applicationId);

	/**
	 * Get the dates that have sessions.
	 */
	Promise<List<DateTime>,VolleyError, String > getSessionDates(GetSessionsRequest request);

	/**
	 * Get sessions.
	 */
	Promise<List<SessionEntity>,VolleyError, String > getSessions(GetSessionsRequest request);

	/**
	 * Get films.
	 */
	@NonNull
	Single getFilms(@NonNull GetFilmsRequest request);

	/**
	 * Get the discount availability on a cinema.
	 */
	@NonNull
	Single<GetDiscountAvailabilityResponse> getDiscountAvailabilityForCinema(@NonNull String cinemaId);

	/**
	 * Get the discount availability on a session.
	 */
	@NonNull
	Single<GetDiscountAvailabilityResponse> getDiscountAvailabilityForSession(@NonNull String cinemaId, @NonNull String sessionId);

	/**
	 * Get the tickets for a session.
	 */
	@NonNull
	Single getTicketsForSession(@NonNull GetTicketsRequest request);

	/**
	 * Get payment methods.
	 */
	@NonNull
	Single getPaymentMethods(@NonNull PaymentMethodsRequest request);

	/**
     * Query payment parameters.
     */
	@NonNull
	Single queryPaymentParameters(@NonNull QueryPaymentParametersRequest request,
								  @NonNull String cinemaId);

	/**
	 * Complete an order.
	 */
	Single completeOrder(
            @Nullable ConfirmOrderRequest request,
            String orderToken,
            @Nullable String mfaToken
    );

	/**
	 * Promise form of completeOrder, with the same parameter names and nullability, so either form
	 * can be used for the same order. It resolves with a typed ConfirmOrderResponse or fails with
	 * a VolleyError. The request and mfaToken are marked nullable, while the order token carries
	 * no annotation.
	 */
	Promise<ConfirmOrderResponse,VolleyError, String > completeOrderPromise(
			@Nullable ConfirmOrderRequest request,
			String orderToken,
			@Nullable String mfaToken
	);

	/**
	 * Refund a booking.
	 */
	@NonNull
	Single refund(
			@NonNull String orderToken,
			@NonNull String parentOrderToken,
			@NonNull String cancelType,
			@Nullable String mfaToken);

    /**
	 * Get a single booking.
     */
	@NonNull
	Single getSingleBooking(
            @NonNull String orderToken,
			@NonNull GetSingleBookingRequest request);
	/**
	 * Returns the cinema list as a typed Promise that fails with a VolleyError and may report
	 * String progress, like the other Promise calls here. NewMobileApi's getCinemas takes the same
	 * request type but returns a raw Single. The request here has no nullability annotation.
	 */
	Promise<List<MobileCinema>,VolleyError, String > getCinemas(GetCinemasRequest request);
	/**
	 * Get in-app messages.
	 */
	Promise<List<InAppMessageEntity>,VolleyError, String > getInAppMessages(GetInAppMessagesRequest request);

	/**
	 * Get a list of a customers bookings.
	 */
	@NonNull
	Single getBookings(@NonNull GetBookingsRequest request);

	/**
	 * Get booking info based on the tag.
	 */
	Promise<List<BookingTagInfoEntity>, VolleyError, String> getBookingInfosForTag(String tag);


	/**
	 * Get concessions.
	 */
	@NonNull
	Single<GetConcessionItemsGroupedByTabsResponse> getConcessions(@NonNull GetConcessionsRequest request);

	/**
	 * Get recommended cinemas.
	 */
	@NonNull
	Single getRecommendedCinemas(@NonNull CinemaRecommendationRequest request);

	/**
	 * Get recommended films.
	 */
	@NonNull
	Single getRecommendedFilms(@NonNull FilmRecommendationRequest request);

	/**
	 * Get recommended concessions.
	 */
	@NonNull
	Single getRecommendationConcessions(@NonNull ConcessionRecommendationRequest request);

	/**
	 * Get feedback availability in a cinema.
	 */
	@NonNull
	Completable getFeedbackAvailability(@NonNull GetFeedbackAvailabilityRequest request);

	/**
	 * Send feedback.
	 */
	@NonNull
	Completable sendFeedback(@NonNull SendFeedbackRequest request);
}
