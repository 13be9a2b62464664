/*
 * Builds the food-and-drink flow map by hand, one block per state, starting from
 * CINEMA_LIST_CONCESSIONS. Six decision transitions are created once from the injected factory and
 * reused across blocks, combined with not, and and or into guards. Each state maps either to one
 * fixed next state or to a table of target state, action and guard. Read as boolean logic, the
 * guards on a state's CONTINUE targets are laid out so that only one of them can hold at a time.
 */
package nz.co.garlerex.android.movie.abc.statemachine;

import androidx.annotation.NonNull;

import java.util.HashMap;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.statemachine.transitions.Logic;
import nz.co.garlerex.android.movie.abc.statemachine.transitions.Transition;

import com.google.common.collect.Table;
import com.google.common.collect.HashBasedTable;

import static nz.co.garlerex.android.movie.abc.statemachine.State.*;

public class FoodAndDrinkStateMachineConfiguration implements IStateMachineConfiguration {
    public static final String TAG = "FoodAndDrinkStateMachineConfiguration";

    private final HashMap<State, StateConfiguration> config = new HashMap<>();

    /**
     * Keys each entry by its own state, so adding a second entry for the same state replaces the
     * first.
     */
    private void add(StateConfiguration s) {
        config.put(s.state, s);
    }

    @Inject
    public FoodAndDrinkStateMachineConfiguration(@NonNull TransitionFactory transitionFactory) {

        Transition isConcessionListOptionsPickupSelected = transitionFactory.create(Decision.IS_CONCESSION_LIST_OPTIONS_PICKUP_SELECTED);
        Transition isFoodAndDrinkModePickupOnly = transitionFactory.create(Decision.IS_FOOD_AND_DRINK_MODE_PICKUP_ONLY);
        Transition isFoodAndDrinkModeWithDeliveryToExistingBooking = transitionFactory.create(Decision.IS_FOOD_AND_DRINK_MODE_WITH_DELIVERY_TO_EXISTING_BOOKING);

        Transition displayPayWithPoints = transitionFactory.create(Decision.DISPLAY_PAY_WITH_POINTS);
        Transition isAddTipAllowed = transitionFactory.create(Decision.IS_ADD_TIP_ALLOWED);
        Transition isCustomerDetailExists = transitionFactory.create(Decision.IS_CUSTOMER_DETAIL_EXISTS);

        // Set transitions for each state

        // NONE state
        {
            // NONE gets an empty table, so it has no guarded target of its own.
            Table transitions = HashBasedTable.create();
            add(new StateConfiguration(NONE, transitions));
        }

        // CINEMA_LIST_CONCESSIONS state
        {
            Table transitions = HashBasedTable.create();
            // These two guards are complements: pickup-only mode goes straight to the grid, and
            // any other mode first asks for pickup or delivery options.
            transitions.put(CONCESSION_GRID, Action.CONTINUE, isFoodAndDrinkModePickupOnly);
            transitions.put(CONCESSION_LIST_OPTIONS, Action.CONTINUE, Logic.not(isFoodAndDrinkModePickupOnly));
            add(new StateConfiguration(CINEMA_LIST_CONCESSIONS, transitions));
        }

        // CONCESSION_LIST_OPTIONS state
        {
            Table transitions = HashBasedTable.create();
            // The session-selection guard below is the negation of this one by De Morgan's law, so
            // pickup or delivery to an existing booking goes to the grid and every other choice
            // goes to session selection.
            transitions.put(CONCESSION_GRID, Action.CONTINUE, Logic.or(isConcessionListOptionsPickupSelected, isFoodAndDrinkModeWithDeliveryToExistingBooking));
            transitions.put(FILM_SESSION_SELECTION, Action.CONTINUE, Logic.and(Logic.not(isConcessionListOptionsPickupSelected), Logic.not(isFoodAndDrinkModeWithDeliveryToExistingBooking)));
            add(new StateConfiguration(CONCESSION_LIST_OPTIONS, transitions));
        }

        // FILM_SESSION_SELECTION state
        {
            Table transitions = HashBasedTable.create();
            // All three targets are always allowed and differ only by action: CONTINUE to the seat
            // map, ALTERNATE to the grid, and FALLBACK back to the concessions cinema list.
            transitions.put(TICKET_FIRST_SEAT_MAP, Action.CONTINUE, Logic.allow());
            transitions.put(CONCESSION_GRID, Action.ALTERNATE, Logic.allow());
            transitions.put(CINEMA_LIST_CONCESSIONS, Action.FALLBACK, Logic.allow());
            add(new StateConfiguration(FILM_SESSION_SELECTION, transitions));
        }

        // TICKET_FIRST_SEAT_MAP state
        add(new StateConfiguration(TICKET_FIRST_SEAT_MAP, CONCESSION_GRID));

        // CONCESSION_GRID state
        {
            Table transitions = HashBasedTable.create();

            // The four guards split every case: with points off, tip off and customer details
            // present, only the PAYMENT_LIST guard is true; with points on, only PAY_WITH_POINTS
            // is.
            transitions.put(PAY_WITH_POINTS, Action.CONTINUE, displayPayWithPoints);
            transitions.put(ADD_TIP_PAGE, Action.CONTINUE, Logic.and(Logic.not(displayPayWithPoints), isAddTipAllowed));
            transitions.put(CUSTOMER_DETAIL, Action.CONTINUE, Logic.and(Logic.not(displayPayWithPoints), Logic.not(isAddTipAllowed), Logic.not(isCustomerDetailExists)));
            transitions.put(PAYMENT_LIST, Action.CONTINUE, Logic.and(Logic.not(displayPayWithPoints), Logic.not(isAddTipAllowed), isCustomerDetailExists));

            add(new StateConfiguration(CONCESSION_GRID, transitions));
        }

        // PAY_WITH_POINTS state
        {
            Table transitions = HashBasedTable.create();

            // Same tip-then-customer split as the grid, minus the points check.
            transitions.put(ADD_TIP_PAGE, Action.CONTINUE, isAddTipAllowed);
            transitions.put(CUSTOMER_DETAIL, Action.CONTINUE, Logic.and(Logic.not(isAddTipAllowed), Logic.not(isCustomerDetailExists)));
            transitions.put(PAYMENT_LIST, Action.CONTINUE, Logic.and(Logic.not(isAddTipAllowed), isCustomerDetailExists));

            add(new StateConfiguration(PAY_WITH_POINTS, transitions));
        }

        // ADD_TIP_PAGE state
        {
            Table transitions = HashBasedTable.create();
            // Complements again: missing customer details are collected first, otherwise payment
            // comes next.
            transitions.put(CUSTOMER_DETAIL, Action.CONTINUE, Logic.not(isCustomerDetailExists));
            transitions.put(PAYMENT_LIST, Action.CONTINUE, isCustomerDetailExists);
            add(new StateConfiguration(ADD_TIP_PAGE, transitions));
        }

        // CUSTOMER_DETAIL state
        add(new StateConfiguration(CUSTOMER_DETAIL, PAYMENT_LIST));

        // PAYMENT_LIST state
        add(new StateConfiguration(PAYMENT_LIST, SUCCESS));

        // SUCCESS state
        add(new StateConfiguration(SUCCESS, LINKED_BOOKING_DETAIL));
    }

    @Override
    public HashMap<State, StateConfiguration> getConfiguration() {
        // Returns the field itself, so callers share and can change this instance's map.
        return config;
    }

    @Override
    public State getDefaultInitialState() {
        return CINEMA_LIST_CONCESSIONS;
    }
}
