package unnamed;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import net.openid.appauth.AuthorizationService;

import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.appservice.ConcessionsServiceImpl;
import nz.co.garlerex.android.movie.abc.appservice.GetHelpServiceImpl;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderStateService;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettingsStorage;
import nz.co.garlerex.android.movie.abc.feature.concessions.details.ConcessionDetailViewModel;
import nz.co.garlerex.android.movie.abc.feature.deals.data.DealServiceImpl;
import nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackServiceImpl;
import nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackViewModelImpl;
import nz.co.garlerex.android.movie.abc.feature.loyalty.login.LoyaltyLoginViewModelImpl;
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepositoryImpl;
import nz.co.garlerex.android.movie.abc.feature.loyaltymessage.LoyaltyMessageController;
import nz.co.garlerex.android.movie.abc.feature.paywithpoints.PayWithPointsViewModelImpl;
import nz.co.garlerex.android.movie.abc.feature.ratings.RatingServiceImpl;
import nz.co.garlerex.android.movie.abc.feature.refund.RefundViewModelImpl;
import nz.co.garlerex.android.movie.abc.feature.seatfirstflow.SeatFirstSeatMapViewModelImpl;
import nz.co.garlerex.android.movie.abc.feature.seatswap.SeatSwapViewModelImpl;
import nz.co.garlerex.android.movie.abc.feature.sessions.SessionsViewModel;
import nz.co.garlerex.android.movie.abc.feature.socialsignon.login.viewmodel.SocialSignOnViewModelImpl;
import nz.co.garlerex.android.movie.abc.feature.splash.MainViewModelImpl;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty.ThirdPartyAddCardViewModelImpl;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty.ThirdPartySavedCardsViewModelImpl;
import nz.co.garlerex.android.movie.abc.feature.tip.AddTipViewModelImpl;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingConfirmationViewModel;
import nz.co.garlerex.android.movie.abc.utils.CachedSingle;
import nz.co.garlerex.android.movie.abc.utils.RxActivityResult;

public final class InitRunnable implements Action, Consumer {
    public final int id;
    public final Object target;

    public InitRunnable(Object object, int i) {
        this.id = i;
        this.target = object;
    }

    @Override
    public final void accept(Object disposable) {
        run();
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                AddTipViewModelImpl.a((AddTipViewModelImpl) this.target);
                return;
            case 1:
                BookingConfirmationViewModel.m((BookingConfirmationViewModel) this.target);
                return;
            case 2:
                CachedSingle.a((CachedSingle) this.target);
                return;
            case 3:
                ConcessionDetailViewModel.d((ConcessionDetailViewModel) this.target);
                return;
            case 4:
                ConcessionsServiceImpl.h((ConcessionsServiceImpl) this.target);
                return;
            case 5:
                DealServiceImpl.resetDetailLoadingDeals((DealServiceImpl) this.target);
                return;
            case 6:
                FeedbackServiceImpl.onAvailable((FeedbackServiceImpl) this.target);
                return;
            case 7:
                FeedbackViewModelImpl.a((FeedbackViewModelImpl) this.target);
                return;
            case 8:
                GetHelpServiceImpl.updateHelpTimeLambda((GetHelpServiceImpl) this.target);
                return;
            case 9:
                LoyaltyLoginViewModelImpl.clearProgress((LoyaltyLoginViewModelImpl) this.target);
                return;
            case 10:
                LoyaltyMessageController.callRespondComplete((LoyaltyMessageController) this.target);
                return;
            case 11:
                LoyaltyRepositoryImpl.S((LoyaltyRepositoryImpl) this.target);
                return;
            case 12:
                MainViewModelImpl.d((MainViewModelImpl) this.target);
                return;
            case 13:
                ((AuthorizationService) this.target).dispose();
                return;
            case 14:
                OrderStateService.b((OrderStateService) this.target);
                return;
            case 15:
                PayWithPointsViewModelImpl.a((PayWithPointsViewModelImpl) this.target);
                return;
            case 16:
                RatingServiceImpl.d((RatingServiceImpl) this.target);
                return;
            case 17:
                RefundViewModelImpl.f((RefundViewModelImpl) this.target);
                return;
            case 18:
                RxActivityResult.c((DisposableSource) this.target);
                return;
            case 19:
                SeatFirstSeatMapViewModelImpl.resetContinueState((SeatFirstSeatMapViewModelImpl) this.target);
                return;
            case 20:
                SeatSwapViewModelImpl.e((SeatSwapViewModelImpl) this.target);
                return;
            case 21:
                SessionsViewModel.callStopLoading((SessionsViewModel) this.target);
                return;
            case 22:
                SocialSignOnViewModelImpl.c((SocialSignOnViewModelImpl) this.target);
                return;
            case 23:
                ThirdPartyAddCardViewModelImpl.a((ThirdPartyAddCardViewModelImpl) this.target);
                return;
            case 24:
                ThirdPartySavedCardsViewModelImpl.b((ThirdPartySavedCardsViewModelImpl) this.target);
                return;
            case 25:
                UserSettingsStorage.a((UserSettingsStorage) this.target);
                return;
            default:
                VistaApplication.d((VistaApplication) this.target);
                return;
        }
    }
}
