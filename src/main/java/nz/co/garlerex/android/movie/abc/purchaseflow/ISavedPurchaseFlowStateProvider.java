package nz.co.garlerex.android.movie.abc.purchaseflow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.statemachine.State;
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType;

/**
 * Gives the position of a purchase flow in a form that can be kept and restored later, as the
 * basket does.
 */
public interface ISavedPurchaseFlowStateProvider {

    SavedPurchaseFlowState getSavedPurchaseFlowState();

    /**
     * A flow and the states passed through in it, the first at the bottom and the current one last.
     */
    final class SavedPurchaseFlowState implements Serializable {
        private static final long serialVersionUID = 1L;

        private final StateMachineFlowType stateMachineFlowType;
        private final ArrayList<State> states;

        public SavedPurchaseFlowState(StateMachineFlowType stateMachineFlowType, List<State> states) {
            this.stateMachineFlowType = stateMachineFlowType;
            this.states = new ArrayList<>(states);
        }

        public StateMachineFlowType getStateMachineFlowType() {
            return stateMachineFlowType;
        }

        public List<State> getStates() {
            return new ArrayList<>(states);
        }
    }
}
