/*
 * Builds the purchases flow map, in which each of its four states has one fixed next state: the
 * booking list leads to booking detail, while booking detail, expiring booking detail and success
 * all lead to the linked booking detail.
 */
package nz.co.garlerex.android.movie.abc.statemachine;

import androidx.annotation.NonNull;

import java.util.HashMap;

import javax.inject.Inject;

import static nz.co.garlerex.android.movie.abc.statemachine.State.*;

public class PurchasesStateMachineConfiguration implements IStateMachineConfiguration {
    public static final String TAG = "PurchasesStateMachineConfiguration";

    private final HashMap<State, StateConfiguration> config = new HashMap<>();

    /**
     * Keys each entry by its own state; a later entry for the same state replaces an earlier one.
     */
    private void add(StateConfiguration s) {
        config.put(s.state, s);
    }

    @Inject
    public PurchasesStateMachineConfiguration(@NonNull TransitionFactory transitionFactory) {
        // Set transitions for each state

        // BOOKING_LIST state
        add(new StateConfiguration(BOOKING_LIST, BOOKING_DETAIL));

        // BOOKING_DETAIL state
        add(new StateConfiguration(BOOKING_DETAIL, LINKED_BOOKING_DETAIL));

        // EXPIRING_BOOKING_DETAIL state
        add(new StateConfiguration(EXPIRING_BOOKING_DETAIL, LINKED_BOOKING_DETAIL));

        // SUCCESS state
        add(new StateConfiguration(SUCCESS, LINKED_BOOKING_DETAIL));
    }

    @Override
    public HashMap<State, StateConfiguration> getConfiguration() {
        return config;
    }

    @Override
    public State getDefaultInitialState() {
        return BOOKING_LIST;
    }
}
