/*
 * Bundles many small reactive callbacks into one class, where the id chosen at construction
 * selects which static helper, or which dispose call, runs against the stored target. Implementing
 * both Action and Consumer lets one instance serve as a completion action or as a consumer of a
 * value such as a disposable, since accept ignores its argument and just calls run. Ids with no
 * case do nothing.
 */
package unnamed;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import net.openid.appauth.AuthorizationService;

import nz.co.garlerex.android.movie.abc.appservice.GetHelpServiceImpl;
import nz.co.garlerex.android.movie.abc.feature.deals.data.DealServiceImpl;
import nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackServiceImpl;
import nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackViewModelImpl;
import nz.co.garlerex.android.movie.abc.feature.loyalty.login.LoyaltyLoginViewModelImpl;
import nz.co.garlerex.android.movie.abc.feature.loyaltymessage.LoyaltyMessageController;
import nz.co.garlerex.android.movie.abc.feature.seatfirstflow.SeatFirstSeatMapViewModelImpl;
import nz.co.garlerex.android.movie.abc.feature.sessions.SessionsViewModel;
import nz.co.garlerex.android.movie.abc.utils.CachedSingle;

public final class InitRunnable implements Action, Consumer {
    /**
     * Selects the branch in run; the target must be of the type that branch casts to, or run
     * throws ClassCastException.
     */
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
            case 2:
                CachedSingle.clearRunning((CachedSingle) this.target);
                return;
            case 5:
                DealServiceImpl.resetDetailLoadingDeals((DealServiceImpl) this.target);
                return;
            case 6:
                FeedbackServiceImpl.onAvailable((FeedbackServiceImpl) this.target);
                return;
            case 7:
                FeedbackViewModelImpl.endSubmission((FeedbackViewModelImpl) this.target);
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
            // Id 13 disposes an AppAuth AuthorizationService directly rather than through a static
            // helper.
            case 13:
                ((AuthorizationService) this.target).dispose();
                return;
            case 19:
                SeatFirstSeatMapViewModelImpl.resetContinueState((SeatFirstSeatMapViewModelImpl) this.target);
                return;
            case 21:
                SessionsViewModel.callStopLoading((SessionsViewModel) this.target);
                return;
        }
    }
}
