package unnamed;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.analytics.optin.impl.VistaAnalyticsTrackingOptInHelperImpl;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettingsStorage;
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.validators.UsernameInUseValidationRule;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.voucher.VoucherRepositoryImpl;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.voucher.VoucherServiceImpl;
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionManagerImpl;
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionManagerKt;
import nz.co.garlerex.android.movie.abc.feature.watchlist.WatchListRepositoryImpl;
import nz.co.garlerex.android.movie.abc.feature.watchlist.WatchListViewModelImpl;

public final class DispatchingAdapter implements Function, Consumer {

    public final int kind;

    public final Function1 target;

    public DispatchingAdapter(Function1 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object o) {
        switch (kind) {
            case 9:
                UserSettingsStorage.forwardSetCustomerDetailCallback(target, o);
                return;
            case 10:
                UserSettingsStorage.forwardClearCustomerDetailCallback(target, o);
                return;
            case 12:
                VistaAnalyticsTrackingOptInHelperImpl.applyOptInAction(target, o);
                return;
            case 14:
                VistaApplication.invokeOnCreateConsumer(target, o);
                return;
            default:
                VistaApplication.invokeOnCreateFinalConsumer(target, o);
        }
    }

    @Override
    public Object apply(Object o) {
        switch (kind) {
            case 0:
                return UserSessionManagerImpl.applyValidateSavedMemberMapper(target, o);
            case 1:
                return UserSessionManagerImpl.applyRefreshTokenMapper(target, o);
            case 2:
                return UserSessionManagerImpl.applyLoyaltyItemsMapper(target, o);
            case 3:
                return UserSessionManagerImpl.applyLoyaltyMessagesMapper(target, o);
            case 4:
                return UserSessionManagerImpl.applyUserSessionTokenMapper(target, o);
            case 5:
                return UserSessionManagerImpl.applyUserSessionIdMapper(target, o);
            case 6:
                return UserSessionManagerImpl.applyNewAnonymousLoginMapper(target, o);
            case 7:
                return UserSessionManagerKt.applyRetry(target, o);
            case 8:
                return UserSessionManagerKt.applyUserSessionIdRetry(target, o);
            case 11:
                return UsernameInUseValidationRule.mapResponse(target, o);
            case 13:
                return VistaAnalyticsTrackingOptInHelperImpl.applyOptInPredicate(target, o);
            case 15:
                return VistaApplication.invokeOnCreateMapper(target, o);
            case 17:
                return VoucherRepositoryImpl.applyGetTicketsForBarcode0(target, o);
            case 18:
                return VoucherRepositoryImpl.applyGetTicketsForBarcode1(target, o);
            case 19:
                return VoucherRepositoryImpl.applyValidateTicketVoucherV1(target, o);
            case 20:
                return VoucherRepositoryImpl.applyValidateTicketVoucherV1Retry(target, o);
            case 21:
                return VoucherRepositoryImpl.applyValidateTicketVoucherV2(target, o);
            case 22:
                return VoucherRepositoryImpl.applyRemoveVoucher(target, o);
            case 23:
                return VoucherServiceImpl.applyValidateVoucherV2ErrorMapper(target, o);
            case 24:
                return VoucherServiceImpl.applyValidateVoucherV2Mapper(target, o);
            case 25:
                return VoucherServiceImpl.applyValidateVoucherV1ErrorMapper(target, o);
            case 26:
                return VoucherServiceImpl.applyValidateVoucherV1Mapper(target, o);
            case 27:
                return WatchListRepositoryImpl.mapRefreshResult(target, o);
            case 28:
                return WatchListViewModelImpl.invokeSingle(target, o);
            default:
                return WatchListViewModelImpl.invokeResult(target, o);
        }
    }
}
