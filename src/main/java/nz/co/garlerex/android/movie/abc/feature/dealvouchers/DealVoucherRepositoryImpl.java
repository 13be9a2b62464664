/*
 * Applies and removes deal vouchers on the current order through the REST API, and turns server
 * failures into DealVoucherException subclasses. applyDealVoucher builds one chain. It fetches the
 * voucher details, then picks a deal definition id with VoucherDetailsMapper, checking the order's
 * existing vouchers, expiry and the order's cinema. It maps 400 errors from the details request,
 * sends the apply request with ApplyDealVoucherFunction, and finally maps apply errors.
 * removeDealVoucher sends a single request and maps its errors in the same way. Order data comes
 * from OrderState, and the order id comes from UserSessionManager.
 */
package nz.co.garlerex.android.movie.abc.feature.dealvouchers;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.inject.Inject;

import java.util.Iterator;
import java.util.List;

import nz.co.garlerex.android.framework.service.requests.RemoveDealVoucherRequest;
import nz.co.garlerex.android.framework.service.responses.GetVoucherDetailsResponse;
import nz.co.garlerex.android.framework.service.responses.MiscellaneousRedemptionInfo;
import nz.co.garlerex.android.framework.service.responses.VoucherDeal;
import nz.co.garlerex.android.framework.service.responses.VoucherStatus;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.feature.order.OrderDealVoucher;
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionManager;
import nz.co.garlerex.android.movie.abc.service.restdata.RestDataV2Api;
import nz.co.garlerex.android.movie.mobileApi.models.GeneralConnectionError;
import nz.co.garlerex.android.movie.mobileApi.models.ResponseError;

import io.reactivex.SingleSource;
import io.reactivex.internal.operators.completable.CompletableResumeNext;
import io.reactivex.CompletableSource;
import io.reactivex.Completable;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleFlatMapCompletable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import io.reactivex.Single;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.ArraysKt;
import io.reactivex.internal.operators.single.SingleResumeNext;

public final class DealVoucherRepositoryImpl implements DealVoucherRepository {
    private final OrderState orderState;
    /**
     * Package-private so that ApplyDealVoucherFunction can call the API and read the order id
     * directly.
     */
    final RestDataV2Api restDataV2Api;
    final UserSessionManager userSessionManager;

    @Inject
    public DealVoucherRepositoryImpl(
            RestDataV2Api restDataV2Api,
            UserSessionManager userSessionManager,
            OrderState orderState
    ) {
        Intrinsics.checkNotNullParameter(restDataV2Api, "restDataV2Api");
        Intrinsics.checkNotNullParameter(userSessionManager, "userSessionManager");
        Intrinsics.checkNotNullParameter(orderState, "orderState");

        this.restDataV2Api = restDataV2Api;
        this.userSessionManager = userSessionManager;
        this.orderState = orderState;
    }

    // Entry points through which the chains below call their mapping functions
    public static SingleSource invokeVoucherErrorMapper(Function1 function, Object value) {
        return applyDealVoucher$lambda$1(function, value);
    }

    public static CompletableSource invokeApplyDealVoucherFunction(Function1 function, Object value) {
        return applyDealVoucher$lambda$2(function, value);
    }

    public static SingleSource invokeVoucherDetailsMapper(Function1 function, Object value) {
        return applyDealVoucher$lambda$0(function, value);
    }

    public static CompletableSource invokeApplyErrorMapper(Function1 function, Object value) {
        return applyDealVoucher$lambda$3(function, value);
    }

    public static CompletableSource invokeRemoveErrorMapper(Function1 function, Object value) {
        return removeDealVoucher$lambda$4(function, value);
    }

    /**
     * Each private bridge checks that the function is non-null and casts its result. A function
     * that returns another type fails with a ClassCastException when the chain runs.
     */
    private static final SingleSource applyDealVoucher$lambda$0(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (SingleSource) function.invoke(value);
    }

    private static final SingleSource applyDealVoucher$lambda$1(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (SingleSource) function.invoke(value);
    }

    private static final CompletableSource applyDealVoucher$lambda$2(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (CompletableSource) function.invoke(value);
    }

    private static final CompletableSource applyDealVoucher$lambda$3(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (CompletableSource) function.invoke(value);
    }

    private static final CompletableSource removeDealVoucher$lambda$4(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (CompletableSource) function.invoke(value);
    }

    /**
     * Maps the errorCode of a 400 from the apply request. 110 gives
     * DealVoucherDealUnavailableForVoucherException, 111 gives
     * DealVoucherDealUnavailableForSalesChannelException, 100 gives
     * DealVoucherInsufficientRedemptionsException, 101 gives DealVoucherInvalidException, 102
     * gives DealVoucherFailedToGetVoucherDetailsException, and any other code gives
     * DealVoucherGeneralException. For example, 101 fails the first three tests and matches the
     * fourth.
     */
    private DealVoucherException applyDealVoucherError(int errorCode) {
        return
                errorCode != 110 ?
                        errorCode != 111 ?
                                errorCode != 100 ?
                                        errorCode != 101 ?

                                                errorCode != 102 ?
                                                        new DealVoucherGeneralException() :
                                                        new DealVoucherFailedToGetVoucherDetailsException()
                                                :
                                                new DealVoucherInvalidException()
                                        :
                                        new DealVoucherInsufficientRedemptionsException()
                                :
                                new DealVoucherDealUnavailableForSalesChannelException()
                        :
                        new DealVoucherDealUnavailableForVoucherException();
    }

    /**
     * Maps the errorCode of a 400 from the voucher-details request. 100 gives
     * DealVoucherNoCinemasAllowOnlineVoucherValidationException, 110 gives
     * DealVoucherFailedToGetVoucherDetailsException, and anything else gives
     * DealVoucherGeneralException. The same codes map to different exceptions than in
     * applyDealVoucherError, so each stage must use its own table.
     */
    private DealVoucherException getVoucherDetailsError(int errorCode) {
        return
                errorCode != 100 ?
                        errorCode != 110 ?
                                new DealVoucherGeneralException() :
                                new DealVoucherFailedToGetVoucherDetailsException()
                        :
                        new DealVoucherNoCinemasAllowOnlineVoucherValidationException();
    }

    /**
     * For removal only 110 is singled out, giving
     * RemoveDealVoucherRequestedVoucherIsNotInOrderException. Every other code gives
     * RemoveDealVoucherException.
     */
    private DealVoucherException removeDealVoucherError(int errorCode) {
        return
                errorCode != 110 ?
                        new RemoveDealVoucherException() :
                        new RemoveDealVoucherRequestedVoucherIsNotInOrderException();
    }

    /**
     * Reads the integer errorCode field from the error response body, which must be a JSON object
     * that holds it. Otherwise Gson throws, or a missing field gives a NullPointerException, and
     * that exception leaves the error mapper that called this.
     */
    private int parseErrorCode(ResponseError responseError) {
        String response = responseError.getResponse();
        JsonObject json = new JsonParser().parse(response).getAsJsonObject();
        return json.get("errorCode").getAsInt();
    }

    @Override
    public Completable applyDealVoucher(final String barcode) {
        Intrinsics.checkNotNullParameter(barcode, "barcode");

        // The Rx operators built below are lazy. The mappers and the apply request run only once
        // the returned Completable is subscribed.
        Single voucherDetails = restDataV2Api.getVoucherDetails(barcode);
        // Turns a voucher-details response into the deal definition id to apply, or into a
        // DealVoucherException. The checks run in order: barcode already on the order, no deal
        // with an id, expired status, then choice of deal.
        final class VoucherDetailsMapper extends Lambda implements Function1 {

            /**
             * Keeps its own barcode to compare against the vouchers already on the order.
             */
            public VoucherDetailsMapper(String str) {
                super(1);
                barcode = str;
            }

            @Override
            public Object invoke(Object o) {
                return invoke((GetVoucherDetailsResponse) o);
            }

            public final SingleSource invoke(GetVoucherDetailsResponse response) {
                Intrinsics.checkNotNullParameter(response, "response");

                VoucherDeal firstDealDefinition = getDeals(response);
                String text = barcode;
                List<OrderDealVoucher> dealVouchers = orderState.getDealVouchers();
                // A voucher whose barcode is already on the order is rejected before its deals are
                // examined.
                if (!dealVouchers.isEmpty()) {
                    Iterator<OrderDealVoucher> walker1 = dealVouchers.iterator();
                    while (walker1.hasNext()) {
                        OrderDealVoucher result = walker1.next();
                        if (!Intrinsics.areEqual(result.getBarcode(), text)) {
                            continue;
                        }
                        return Single.error(new DealVoucherAlreadyAddedException());
                    }
                }
                // No deal with an id means the voucher cannot be applied. This is checked before
                // expiry, so an expired voucher without such a deal reports invalid, not expired.
                if (firstDealDefinition == null) {
                    return Single.error(new DealVoucherInvalidException());
                }
                if (response.getStatus() == VoucherStatus.EXPIRED) {
                    return Single.error(new DealVoucherExpiredException());
                }
                // Prefers the first deal listed for the order's cinema, and otherwise the first
                // deal with an id. Example: deal A has no id and cinema c1, and deal B has id d2
                // and cinema c2. Cinema c2 yields d2. Cinema c3 falls back to B and also yields
                // d2. Cinema c1 picks A, which then fails the id check below.
                VoucherDeal specificDealDefinition = getApplicableDeals(response, orderState.getCinemaId());
                VoucherDeal anyDealDefinition = getDeals(response);
                if ((specificDealDefinition == null ? anyDealDefinition : specificDealDefinition) == null) {
                    return Single.error(new DealVoucherInvalidException());
                } else {
                    VoucherDeal dealDefinition = (specificDealDefinition == null) ? anyDealDefinition : specificDealDefinition;
                    String dealDefinitionId = dealDefinition.getId();

                    // A cinema-specific deal may lack an id, so the id is checked again here.
                    if (dealDefinitionId != null) {
                        return Single.just(dealDefinitionId);
                    } else {
                        return Single.error(new DealVoucherInvalidException());
                    }
                }
            }

            // First deal whose cinema ids contain the given cinema
            private final VoucherDeal getApplicableDeals(
                    GetVoucherDetailsResponse getVoucherDetailsResponse,
                    String cinemaId
            ) {
                // Null redemption info, a null deal array or a deal with null cinema ids all count
                // as no match.
                MiscellaneousRedemptionInfo info = getVoucherDetailsResponse.getMiscellaneousRedemptions();
                if (info == null) return null;

                VoucherDeal[] deals;

                if ((deals = info.getDeals()) != null) {
                    for (VoucherDeal deal : deals) {
                        String[] cinemaIds = deal.getCinemaIds();
                        if (cinemaIds != null && ArraysKt.contains(cinemaIds, cinemaId)) {
                            return deal;
                        }
                    }

                }
                return null;
            }

            // First deal that has an id
            private final VoucherDeal getDeals(GetVoucherDetailsResponse response) {
                MiscellaneousRedemptionInfo info;
                VoucherDeal[] deals;
                // Unlike getApplicableDeals this ignores cinemas. Null info or a null deal array
                // gives null.
                if ((info = response.getMiscellaneousRedemptions()) != null) {
                    if ((deals = info.getDeals()) != null) {
                        for (VoucherDeal deal : deals) {
                            String dealDefinitionId = deal.getId();
                            if (dealDefinitionId != null) {
                                return deal;
                            }
                        }
                    }
                }
                return null;
            }

            final String barcode;
        }

        // Step one flat-maps the details response through the mapper, so the mapper's Single.error
        // results become errors of the chain.
        VoucherDetailsMapper voucherDetailsMapper = new VoucherDetailsMapper(barcode);
        io.reactivex.functions.Function voucherDetailsWrapper = value -> invokeVoucherDetailsMapper(voucherDetailsMapper, value);
        SingleFlatMap details = new SingleFlatMap(voucherDetails, voucherDetailsWrapper);


        // Only a 400 ResponseError is translated, through getVoucherDetailsError. Every other
        // error, including DealVoucherExceptions from VoucherDetailsMapper, passes through
        // unchanged. Translating here, before the apply step, keeps detail codes from being read
        // with the apply table.
        final class VoucherErrorMapper extends Lambda implements Function1 {

            VoucherErrorMapper() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                return invoke((Throwable) o);
            }

            public final SingleSource invoke(Throwable error) {

                Intrinsics.checkNotNullParameter(error, "error");

                if (error instanceof ResponseError) {
                    ResponseError responseError = (ResponseError) error;
                    Integer statusCode = responseError.getStatusCode();
                    // statusCode is boxed, and a null status is handled like any non-400 error.
                    if (statusCode != null && statusCode == 400) {
                        return Single.error(getVoucherDetailsError(parseErrorCode(responseError)));
                    }

                }
                return Single.error(error);
            }
        }
        VoucherErrorMapper voucherErrorMapper = new VoucherErrorMapper();
        io.reactivex.functions.Function voucherErrorWrapper = value -> invokeVoucherErrorMapper(voucherErrorMapper, value);
        SingleResumeNext composed = new SingleResumeNext(details, voucherErrorWrapper);


        // Step three sends the selected deal definition id, with the barcode, as an apply request
        // for the current order.
        ApplyDealVoucherFunction applyDealVoucherFunction = new ApplyDealVoucherFunction(barcode, this);
        io.reactivex.functions.Function applyDealVoucherWrapper = value -> invokeApplyDealVoucherFunction(applyDealVoucherFunction, value);
        SingleFlatMapCompletable applyDealCompletable = new SingleFlatMapCompletable(composed, applyDealVoucherWrapper);

        // Final error mapping for the whole apply chain. A 400 ResponseError reaching this point
        // comes from the apply request, because detail-stage 400s were already replaced.
        // DealVoucherExceptions from earlier steps are kept. Anything else, including non-400
        // ResponseErrors, becomes GeneralConnectionError.
        final class ApplyErrorMapper extends Lambda implements Function1 {

            ApplyErrorMapper() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                return invoke((Throwable) o);
            }

            public final CompletableSource invoke(Throwable error) {

                Intrinsics.checkNotNullParameter(error, "error");

                if (error instanceof ResponseError) {
                    ResponseError responseError = (ResponseError) error;
                    Integer statusCode = responseError.getStatusCode();
                    if (statusCode != null && statusCode == 400) {
                        return Completable.error(applyDealVoucherError(parseErrorCode(responseError)));
                    }

                }
                // Keeps the specific voucher failures raised by the earlier steps instead of
                // collapsing them into a connection error.
                if (error instanceof DealVoucherException) {
                    return Completable.error(error);
                }

                return Completable.error(new GeneralConnectionError());
            }
        }
        ApplyErrorMapper applyErrorMapper = new ApplyErrorMapper();
        io.reactivex.functions.Function applyErrorWrapper = value -> invokeApplyErrorMapper(applyErrorMapper, value);
        // Completes only after the apply request succeeds.
        return new CompletableResumeNext(applyDealCompletable, applyErrorWrapper);
    }

    @Override
    public Completable removeDealVoucher(String barcode, String dealDefinitionId) {
        Intrinsics.checkNotNullParameter(barcode, "barcode");
        Intrinsics.checkNotNullParameter(dealDefinitionId, "dealDefinitionId");

        RemoveDealVoucherRequest removeRequest = new RemoveDealVoucherRequest(barcode, dealDefinitionId, null);
        String orderId = userSessionManager.getOrderId();

        // Without an order id the request is never sent, and subscribers get
        // GeneralConnectionError.
        if (orderId == null || orderId.length() == 0)
            return Completable.error(new GeneralConnectionError());

        Completable removeCompletable = restDataV2Api.removeDealVoucher(removeRequest, orderId);
        // Follows the same policy as ApplyErrorMapper but uses removeDealVoucherError. 400 errors
        // are translated by code, DealVoucherExceptions are kept, and everything else becomes
        // GeneralConnectionError.
        final class RemoveErrorMapper extends Lambda implements Function1 {
            RemoveErrorMapper() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                return invoke((Throwable) o);
            }

            public final CompletableSource invoke(Throwable error) {
                Intrinsics.checkNotNullParameter(error, "error");
                if (error instanceof ResponseError) {
                    ResponseError responseError = (ResponseError) error;
                    Integer statusCode = responseError.getStatusCode();
                    if (statusCode != null && statusCode == 400) {
                        return Completable.error(removeDealVoucherError(parseErrorCode(responseError)));
                    }

                }
                if (error instanceof DealVoucherException) {
                    return Completable.error(error);
                }
                return Completable.error(new GeneralConnectionError());
            }
        }
        RemoveErrorMapper removeErrorMapper = new RemoveErrorMapper();
        io.reactivex.functions.Function removeErrorWrapper = value -> invokeRemoveErrorMapper(removeErrorMapper, value);
        return new CompletableResumeNext(removeCompletable, removeErrorWrapper);
    }
}
