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

import unnamed.cd5;
import unnamed.ev0;
import unnamed.fv0;
import unnamed.hu0;
import unnamed.kx0;
import unnamed.lc5;
import unnamed.mc5;
import unnamed.ny2;
import unnamed.ua2;
import unnamed.vb5;
import unnamed.w83;
import unnamed.xk;
import unnamed.zc5;

/**
 * Applies and removes deal vouchers on the current order. HTTP 400 error codes are turned into
 * DealVoucherException subtypes, using a separate table per endpoint.
 */
public final class DealVoucherRepositoryImpl implements DealVoucherRepository {
    private final OrderState orderState;
    final RestDataV2Api restDataV2Api;
    final UserSessionManager userSessionManager;

    @Inject
    public DealVoucherRepositoryImpl(
            RestDataV2Api restDataV2Api,
            UserSessionManager userSessionManager,
            OrderState orderState
    ) {
        ny2.f(restDataV2Api, "restDataV2Api");
        ny2.f(userSessionManager, "userSessionManager");
        ny2.f(orderState, "orderState");

        this.restDataV2Api = restDataV2Api;
        this.userSessionManager = userSessionManager;
        this.orderState = orderState;
    }

    // Entry points through which kx0 dispatches the mapping functions of the chains below
    public static cd5 invokeVoucherErrorMapper(ua2 function, Object value) {
        return applyDealVoucher$lambda$1(function, value);
    }

    public static fv0 invokeApplyDealVoucherFunction(ua2 function, Object value) {
        return applyDealVoucher$lambda$2(function, value);
    }

    public static cd5 invokeVoucherDetailsMapper(ua2 function, Object value) {
        return applyDealVoucher$lambda$0(function, value);
    }

    public static fv0 invokeApplyErrorMapper(ua2 function, Object value) {
        return applyDealVoucher$lambda$3(function, value);
    }

    public static fv0 invokeRemoveErrorMapper(ua2 function, Object value) {
        return removeDealVoucher$lambda$4(function, value);
    }

    /**
     * Each wrapper casts the mapper's result; returning another type fails with
     * ClassCastException.
     */
    private static final cd5 applyDealVoucher$lambda$0(ua2 function, Object value) {
        ny2.f(function, "$tmp0");
        return (cd5) function.invoke(value);
    }

    private static final cd5 applyDealVoucher$lambda$1(ua2 function, Object value) {
        ny2.f(function, "$tmp0");
        return (cd5) function.invoke(value);
    }

    private static final fv0 applyDealVoucher$lambda$2(ua2 function, Object value) {
        ny2.f(function, "$tmp0");
        return (fv0) function.invoke(value);
    }

    private static final fv0 applyDealVoucher$lambda$3(ua2 function, Object value) {
        ny2.f(function, "$tmp0");
        return (fv0) function.invoke(value);
    }

    private static final fv0 removeDealVoucher$lambda$4(ua2 function, Object value) {
        ny2.f(function, "$tmp0");
        return (fv0) function.invoke(value);
    }

    /**
     * Apply codes: 110 means the deal is unavailable for the voucher, 111 unavailable for the
     * sales channel, 100 insufficient redemptions, 101 invalid, 102 failed to get details. Any
     * other code is general.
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
     * The same numbers mean other things here: 100 means no cinema allows online validation, and
     * 110 means the details could not be fetched.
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
     * For removal only 110, voucher not in the order, has its own type.
     */
    private DealVoucherException removeDealVoucherError(int errorCode) {
        return
                errorCode != 110 ?
                        new RemoveDealVoucherException() :
                        new RemoveDealVoucherRequestedVoucherIsNotInOrderException();
    }

    /**
     * The body must be a JSON object with an integer errorCode, e.g. {"errorCode":101} gives 101.
     * A non-JSON body or a missing field throws inside the error mapper.
     */
    private int parseErrorCode(ResponseError responseError) {
        String response = responseError.getResponse();
        JsonObject json = new JsonParser().parse(response).getAsJsonObject();
        return json.get("errorCode").getAsInt();
    }

    @Override
    public hu0 applyDealVoucher(final String barcode) {
        ny2.f(barcode, "barcode");

        vb5 voucherDetails = restDataV2Api.getVoucherDetails(barcode);
        final class VoucherDetailsMapper extends w83 implements ua2 {

            public VoucherDetailsMapper(String str) {
                super(1);
                barcode = str;
            }

            @Override
            public Object invoke(Object o) {
                return invoke((GetVoucherDetailsResponse) o);
            }

            /**
             * The check order decides which error wins: already added, then no deal with an id,
             * then expired. An expired barcode already on the order reports AlreadyAdded.
             */
            public final cd5 invoke(GetVoucherDetailsResponse response) {
                ny2.f(response, "response");

                VoucherDeal firstDealDefinition = getDeals(response);
                String text = barcode;
                List<OrderDealVoucher> dealVouchers = orderState.getDealVouchers();
                if (!dealVouchers.isEmpty()) {
                    Iterator<OrderDealVoucher> walker1 = dealVouchers.iterator();
                    while (walker1.hasNext()) {
                        OrderDealVoucher result = walker1.next();
                        if (!ny2.a(result.getBarcode(), text)) {
                            continue;
                        }
                        return vb5.d(new DealVoucherAlreadyAddedException());
                    }
                }
                // Null when there is no redemption info or no deal with an id.
                if (firstDealDefinition == null) {
                    return vb5.d(new DealVoucherInvalidException());
                }
                if (response.getStatus() == VoucherStatus.EXPIRED) {
                    return vb5.d(new DealVoucherExpiredException());
                }
                // A deal for the order's cinema wins; otherwise the first deal with an id is used.
                // Example: deal A for cinema 1 and deal B for cinema 2. Cinema 2 picks B; cinema 3
                // picks A.
                VoucherDeal specificDealDefinition = getApplicableDeals(response, orderState.getCinemaId());
                VoucherDeal anyDealDefinition = getDeals(response);
                if ((specificDealDefinition == null ? anyDealDefinition : specificDealDefinition) == null) {
                    return vb5.d(new DealVoucherInvalidException());
                } else {
                    VoucherDeal dealDefinition = (specificDealDefinition == null) ? anyDealDefinition : specificDealDefinition;
                    String dealDefinitionId = dealDefinition.getId();

                    // A cinema-matched deal was never checked for an id, so a null here reports
                    // Invalid instead of falling back.
                    if (dealDefinitionId != null) {
                        return vb5.e(dealDefinitionId);
                    } else {
                        return vb5.d(new DealVoucherInvalidException());
                    }
                }
            }

            // First deal whose cinema ids contain the given cinema
            private final VoucherDeal getApplicableDeals(
                    GetVoucherDetailsResponse getVoucherDetailsResponse,
                    String cinemaId
            ) {
                MiscellaneousRedemptionInfo info = getVoucherDetailsResponse.getMiscellaneousRedemptions();
                if (info == null) return null;

                VoucherDeal[] deals;

                if ((deals = info.getDeals()) != null) {
                    for (VoucherDeal deal : deals) {
                        // A deal without cinema ids never counts as cinema-specific.
                        String[] cinemaIds = deal.getCinemaIds();
                        if (cinemaIds != null && xk.c(cinemaIds, cinemaId)) {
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

        VoucherDetailsMapper voucherDetailsMapper = new VoucherDetailsMapper(barcode);
        kx0 voucherDetailsWrapper = new kx0(voucherDetailsMapper, 17);
        lc5 details = new lc5(voucherDetails, voucherDetailsWrapper);


        final class VoucherErrorMapper extends w83 implements ua2 {

            VoucherErrorMapper() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                return invoke((Throwable) o);
            }

            /**
             * Only 400 responses go through the details table; every other error passes through
             * unchanged.
             */
            public final cd5 invoke(Throwable error) {

                ny2.f(error, "error");

                if (error instanceof ResponseError) {
                    ResponseError responseError = (ResponseError) error;
                    Integer statusCode = responseError.getStatusCode();
                    // A missing status code counts as not 400.
                    if (statusCode != null && statusCode == 400) {
                        vb5 single = vb5.d(getVoucherDetailsError(parseErrorCode(responseError)));
                        return single;
                    }

                }
                vb5 single = vb5.d(error);
                return single;
            }
        }
        VoucherErrorMapper voucherErrorMapper = new VoucherErrorMapper();
        kx0 voucherErrorWrapper = new kx0(voucherErrorMapper, 18);
        zc5 composed = new zc5(details, voucherErrorWrapper);


        // The deal definition id resolved above becomes the input to the apply request.
        ApplyDealVoucherFunction applyDealVoucherFunction = new ApplyDealVoucherFunction(barcode, this);
        kx0 applyDealVoucherWrapper = new kx0(applyDealVoucherFunction, 19);
        mc5 applyDealCompletable = new mc5(composed, applyDealVoucherWrapper);

        final class ApplyErrorMapper extends w83 implements ua2 {

            ApplyErrorMapper() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                return invoke((Throwable) o);
            }

            /**
             * Callers see either an apply-table exception for a 400, an upstream
             * DealVoucherException, or GeneralConnectionError for anything else.
             */
            public final fv0 invoke(Throwable error) {

                ny2.f(error, "error");

                if (error instanceof ResponseError) {
                    ResponseError responseError = (ResponseError) error;
                    Integer statusCode = responseError.getStatusCode();
                    if (statusCode != null && statusCode == 400) {
                        hu0 completable = hu0.g(applyDealVoucherError(parseErrorCode(responseError)));
                        return completable;
                    }

                }
                if (error instanceof DealVoucherException) {
                    return hu0.g(error);
                }

                return hu0.g(new GeneralConnectionError());
            }
        }
        ApplyErrorMapper applyErrorMapper = new ApplyErrorMapper();
        kx0 applyErrorWrapper = new kx0(applyErrorMapper, 20);
        ev0 completable = new ev0(applyDealCompletable, applyErrorWrapper);

        return completable;
    }

    @Override
    public hu0 removeDealVoucher(String barcode, String dealDefinitionId) {
        ny2.f(barcode, "barcode");
        ny2.f(dealDefinitionId, "dealDefinitionId");

        RemoveDealVoucherRequest removeRequest = new RemoveDealVoucherRequest(barcode, dealDefinitionId, null);
        String orderId = userSessionManager.getOrderId();

        // With no order id, null or empty, this fails with GeneralConnectionError and sends no
        // request.
        if (orderId == null || orderId.length() == 0)
            return hu0.g(new GeneralConnectionError());

        hu0 removeCompletable = restDataV2Api.removeDealVoucher(removeRequest, orderId);
        final class RemoveErrorMapper extends w83 implements ua2 {
            RemoveErrorMapper() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                return invoke((Throwable) o);
            }

            /**
             * Same scheme as applying, but 400 codes use the removal table.
             */
            public final fv0 invoke(Throwable error) {
                ny2.f(error, "error");
                if (error instanceof ResponseError) {
                    ResponseError responseError = (ResponseError) error;
                    Integer statusCode = responseError.getStatusCode();
                    if (statusCode != null && statusCode == 400) {
                        hu0 completable = hu0.g(removeDealVoucherError(parseErrorCode(responseError)));
                        return completable;
                    }

                }
                if (error instanceof DealVoucherException) {
                    return hu0.g(error);
                }
                return hu0.g(new GeneralConnectionError());
            }
        }
        RemoveErrorMapper removeErrorMapper = new RemoveErrorMapper();
        kx0 removeErrorWrapper = new kx0(removeErrorMapper, 21);
        ev0 removeCompletableWithErrors = new ev0(removeCompletable, removeErrorWrapper);

        return removeCompletableWithErrors;
    }
}
