package nz.co.garlerex.android.movie.abc.statemachine;

import androidx.annotation.NonNull;

/**
 * Told of every move of the state machine, on the main thread.
 */
public interface StateChangeListener {
    void onStart(@NonNull StateMachineFlowType stateMachineFlowType, @NonNull State state);

    void onNext(@NonNull State fromState, @NonNull Action action, @NonNull State toState);

    void onBack(@NonNull State fromState, @NonNull State toState);

    void onHistoryReplaced(@NonNull State... currentHistory);

    void onReset(@NonNull State state);
}
