package unnamed;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;
import nz.co.garlerex.android.movie.abc.feature.multiterritory.TerritoriesRepositoryImpl;
import nz.co.garlerex.android.movie.abc.feature.multiterritory.TerritorySelectionRepositoryImpl;
import nz.co.garlerex.android.movie.abc.feature.multiterritory.TerritorySelectionServiceImpl;
import nz.co.garlerex.android.movie.abc.feature.multiterritory.TerritorySelectionViewModelImpl;
import nz.co.garlerex.android.movie.abc.feature.socialsignon.login.viewmodel.SocialSignOnViewModelImpl;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketListViewModelImpl;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketRepositoryImpl;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketTypeRepositoryImpl;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty.ThirdPartyAddCardViewModelImpl;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty.ThirdPartySavedCardsViewModelImpl;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty.ThirdPartyServiceImpl;

public final class ActionDispatcher2 implements Consumer, Function {
    // Chooses which handler accept/apply forwards to
    public final int selector;
    public final Function1 target;

    public ActionDispatcher2(Function1 target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    public void accept(Object o) {
        switch (selector) {
            case 24:
                TicketRepositoryImpl.invokeRemoveTicketsCallback(this.target, o);
                break;
            case 25:
                TicketRepositoryImpl.invokeAddTicketsCallback(this.target, o);
                break;
            case 0:
                SocialSignOnViewModelImpl.dispatchAdvertisements(this.target, o);
                break;
            case 1:
                SocialSignOnViewModelImpl.dispatchSignInProcessing(this.target, o);
                break;
            case 2:
                SocialSignOnViewModelImpl.dispatchLoginFinished(this.target, o);
                break;
            case 3:
                SocialSignOnViewModelImpl.dispatchSignInError(this.target, o);
                break;
            case 18:
                TicketListViewModelImpl.acceptTicketTypes(this.target, o);
                break;
            case 26:
                TicketRepositoryImpl.invokeClearAllTicketsCallback(this.target, o);
                break;
            case 22:
                TicketListViewModelImpl.acceptLimitlessCards(this.target, o);
                break;
            case 19:
                TicketListViewModelImpl.acceptResult(this.target, o);
                break;
            default:
                TicketRepositoryImpl.invokeClearAllTicketsForOrderCallback(this.target, o);
                break;
        }
    }

    public java.lang.Object apply(java.lang.Object object) {
        switch (selector) {
            case 4:
                return TerritoriesRepositoryImpl.invokeStorageSingle(this.target, object);
            case 5:
                return TerritoriesRepositoryImpl.invokeResultMapper(this.target, object);
            case 6:
                return TerritorySelectionRepositoryImpl.invokeSelectedTerritoryMapper(this.target, object);
            case 7:
                return TerritorySelectionRepositoryImpl.invokeSaveRoutineMapper(this.target, object);
            case 8:
                return TerritorySelectionServiceImpl.invokeResultToTerritories(this.target, object);
            case 9:
                return TerritorySelectionServiceImpl.invokeSelectionCombiner(this.target, object);
            case 10:
                return TerritorySelectionViewModelImpl.applyShowDismiss(this.target, object);
            case 11:
                return TerritorySelectionViewModelImpl.applyTerritories(this.target, object);
            case 12:
                return ThirdPartyAddCardViewModelImpl.invokeFunction(this.target, object);
            case 13:
                return ThirdPartySavedCardsViewModelImpl.applySavedCards(this.target, object);
            case 14:
                return ThirdPartySavedCardsViewModelImpl.applyAddNewCardEnabled(this.target, object);
            case 15:
                return ThirdPartyServiceImpl.invokeResponseMapper(this.target, object);
            case 16:
                return ThirdPartyServiceImpl.invokeErrorMapper(this.target, object);
            case 17:
                return TicketListViewModelImpl.applyLoginVisibility(this.target, object);
            case 20:
                return TicketListViewModelImpl.applyViewResultMapper(this.target, object);
            case 21:
                return TicketListViewModelImpl.applyCardsMapper(this.target, object);
            case 23:
                return TicketListViewModelImpl.applyStoreCardMapper(this.target, object);
            case 28:
                return TicketTypeRepositoryImpl.mapTicketTypesFirst(this.target, object);
        }
        return TicketTypeRepositoryImpl.mapTicketTypesSecond(this.target, object);
    }
}
