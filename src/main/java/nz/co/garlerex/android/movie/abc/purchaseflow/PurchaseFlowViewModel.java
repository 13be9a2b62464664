package nz.co.garlerex.android.movie.abc.purchaseflow;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.statemachine.Action;
import nz.co.garlerex.android.movie.abc.statemachine.State;
import nz.co.garlerex.android.movie.abc.statemachine.StateChangeListener;
import nz.co.garlerex.android.movie.abc.statemachine.StateMachine;
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

/**
 * Follows the state machine for the purchase flow screen: each move becomes a screen to show, and a
 * step back below the flow's first screen ends the flow.
 */
public class PurchaseFlowViewModel extends ViewModel implements StateChangeListener, ISavedPurchaseFlowStateProvider {

    /**
     * A screen to show and whether it was reached by going back.
     */
    public static final class Screen {
        public final State state;
        public final boolean back;

        Screen(State state, boolean back) {
            this.state = state;
            this.back = back;
        }
    }

    private final StateMachine stateMachine;
    private final OrderState orderState;
    private final BehaviorSubject<Screen> screens = BehaviorSubject.create();
    private final PublishSubject<Boolean> flowFinished = PublishSubject.create();

    @Inject
    public PurchaseFlowViewModel(StateMachine stateMachine, OrderState orderState) {
        this.stateMachine = stateMachine;
        this.orderState = orderState;
        stateMachine.addListener(this);
    }

    public Observable<Screen> getScreens() {
        return screens;
    }

    public Observable<Boolean> getFlowFinished() {
        return flowFinished;
    }

    public void start(StateMachineFlowType flowType) {
        if (flowType == StateMachineFlowType.RecommendedFilms || flowType == StateMachineFlowType.WatchNow
                || flowType == StateMachineFlowType.WatchList) {
            // the home page or the watch list has chosen the film (and for watch now the session): the flow begins at its sessions
            stateMachine.start(flowType, State.CINEMA_SESSION_SELECTION, State.NONE);
            if (flowType == StateMachineFlowType.WatchNow) {
                stateMachine.next(Action.CONTINUE);
            }
        } else {
            stateMachine.start(flowType);
        }
    }

    public void start(StateMachineFlowType flowType, State state, State... previousStates) {
        stateMachine.start(flowType, state, previousStates);
    }

    public void restore(SavedPurchaseFlowState savedState) {
        stateMachine.restore(savedState.getStateMachineFlowType(), savedState.getStates());
    }

    public State getCurrentState() {
        return stateMachine.getCurrentState();
    }

    public void back() {
        stateMachine.back();
    }

    /**
     * Keeps the flow's position in the order, so the basket can bring the user back to it.
     */
    public void saveFlowState() {
        if (stateMachine.getFlowType() != null && stateMachine.getCurrentState() != State.NONE) {
            orderState.setSavedPurchaseFlowState(getSavedPurchaseFlowState());
        }
    }

    @Override
    public SavedPurchaseFlowState getSavedPurchaseFlowState() {
        return new SavedPurchaseFlowState(stateMachine.getFlowType(), stateMachine.getHistory());
    }

    @Override
    public void onStart(@NonNull StateMachineFlowType stateMachineFlowType, @NonNull State state) {
        screens.onNext(new Screen(state, false));
    }

    @Override
    public void onNext(@NonNull State fromState, @NonNull Action action, @NonNull State toState) {
        screens.onNext(new Screen(toState, false));
    }

    @Override
    public void onBack(@NonNull State fromState, @NonNull State toState) {
        if (toState == State.NONE) {
            flowFinished.onNext(true);
        } else {
            screens.onNext(new Screen(toState, true));
        }
    }

    @Override
    public void onHistoryReplaced(@NonNull State... currentHistory) {
        if (currentHistory.length > 0) {
            screens.onNext(new Screen(currentHistory[currentHistory.length - 1], false));
        }
    }

    @Override
    public void onReset(@NonNull State state) {
        // A screen resets the machine to its own state as it resumes; that leaves it showing.
        Screen shown = screens.getValue();
        if (shown == null || shown.state != state) {
            screens.onNext(new Screen(state, false));
        }
    }

    @Override
    protected void onCleared() {
        stateMachine.removeListener(this);
        super.onCleared();
    }

    /**
     * A failed screen stream leaves the current screen as it is.
     */
    public static void ignoreError(Throwable throwable) {
    }
}
