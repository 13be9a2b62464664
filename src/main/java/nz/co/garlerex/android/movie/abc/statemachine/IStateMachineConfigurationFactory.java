package nz.co.garlerex.android.movie.abc.statemachine;

import androidx.annotation.NonNull;

/**
 * Gives the graph that each flow type runs on.
 */
public interface IStateMachineConfigurationFactory {
    IStateMachineConfiguration getConfigurationForFlow(@NonNull StateMachineFlowType type);

    State getDefaultInitialStateForFlow(StateMachineFlowType type);
}
