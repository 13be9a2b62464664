package unnamed;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import nz.co.garlerex.android.movie.abc.appservice.SessionServiceImpl;
import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions;
import nz.co.garlerex.android.movie.abc.feature.seatswap.SeatSwapFragment;
import nz.co.garlerex.android.movie.abc.feature.seatswap.SeatSwapServiceImpl;
import nz.co.garlerex.android.movie.abc.feature.seatswap.SeatSwapViewModelImpl;
import nz.co.garlerex.android.movie.abc.feature.sessions.SessionListsModel;
import nz.co.garlerex.android.movie.abc.feature.sessions.SessionsViewModel;
import nz.co.garlerex.android.movie.abc.feature.sessions.services.SessionListServiceImpl;

public final class ActionDispatcher3 implements Consumer, MapFunction, Predicate2 {

    public final int actionId;
    public final Function1 action;

    public ActionDispatcher3(Function1 function1, int id) {
        actionId = id;
        action = function1;
    }

    @Override
    public Object apply(Object input) {
        switch (actionId) {
            case 8:
                return SeatSwapServiceImpl.invokeSeatSwapMapper(action, input);
            case 9:
                return SeatSwapServiceImpl.invokeSeatLayoutMapper(action, input);
            case 12:
                return SeatSwapViewModelImpl.invokeInitialiseMapper(action, input);
            case 13:
                return SeatSwapViewModelImpl.invokeSeatMapValidationMapper(action, input);
            case 15:
                return SelectedConcessions.invokeAsMap(action, input);
            case 16:
                return SelectedConcessions.invokeAsAvailabilityStatus(action, input);
            case 18:
                return SessionListServiceImpl.mapToFilmRows(action, input);
            case 19:
                return SessionListServiceImpl.mapToCinemaRows(action, input);
            case 21:
                return SessionServiceImpl.invokeBusinessDayMapper(action, input);
            case 23:
                return SessionServiceImpl.invokeSessionListMapper(action, input);
            case 24:
                return SessionsViewModel.mapInitialRows(action, input);
            case 25:
                return SessionsViewModel.mapRows(action, input);
            default:
                return SessionsViewModel.mapEmptyRows(action, input);
        }
    }

    @Override
    public boolean test(Object input) {
        return SeatSwapViewModelImpl.invokeInitialisePredicate(action, input);
    }

    @Override
    public void accept(Object inputs) {
        switch (actionId) {
            case 0:
                SeatSwapFragment.invokeStateConsumer(action, inputs);
                return;
            case 1:
                SeatSwapFragment.invokeSeatsConsumer(action, inputs);
                return;
            case 2:
                SeatSwapFragment.invokeSelectionConsumer(action, inputs);
                return;
            case 3:
                SeatSwapFragment.invokeLoadingConsumer(action, inputs);
                return;
            case 4:
                SeatSwapFragment.invokeErrorConsumer(action, inputs);
                return;
            case 5:
                SeatSwapFragment.invokeNavigationConsumer(action, inputs);
                return;
            case 6:
                SeatSwapFragment.invokeDialogConsumer(action, inputs);
                return;
            case 7:
                SeatSwapFragment.invokeSummaryConsumer(action, inputs);
                return;
            case 11:
                SeatSwapViewModelImpl.invokeInitialiseConsumer(action, inputs);
                return;
            case 14:
                SeatSwapViewModelImpl.invokeSeatMapValidationConsumer(action, inputs);
                return;
            case 17:
                SelectedConcessions.invokeAsVoid(action, inputs);
                return;
            case 20:
                SessionListsModel.invokeSessionListsConsumer(action, inputs);
                return;
            case 22:
                SessionServiceImpl.invokeSessionsConsumer(action, inputs);
                return;
            case 26:
                SessionsViewModel.consumeRows(action, inputs);
                return;
            case 28:
                SessionsViewModel.consumeDisposable(action, inputs);
                return;
            default:
                SessionsViewModel.consumeSelectedDate(action, inputs);
        }
    }
}
