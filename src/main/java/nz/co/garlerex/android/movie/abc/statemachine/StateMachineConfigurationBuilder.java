/*
 * Builds the shared ticketing state map for the film-first and cinema-first flows. The constructor
 * creates one transition per decision from the factory and keeps them in a map.
 * createStateMachineConfig then adds NONE, the opening list state chosen by the starting page, and
 * every later state through one private method each. Each method reads the decisions it needs,
 * builds either a table of target, action and guard or a fixed next state, and puts it into the
 * instance's config map, which is also what gets returned.
 */
package nz.co.garlerex.android.movie.abc.statemachine;

import java.util.HashMap;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

import nz.co.garlerex.android.movie.abc.statemachine.transitions.Logic;
import nz.co.garlerex.android.movie.abc.statemachine.transitions.Transition;
import nz.co.garlerex.android.movie.abc.utils.KotlinExtensionsKt;

import kotlin.Unit;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import com.google.common.collect.Table;
import com.google.common.collect.HashBasedTable;

final public class StateMachineConfigurationBuilder {

   /**
    * Holds the six decisions the route guards use, created once here and shared by every table
    * built later.
    */
   private final Map<Decision, Transition> transitions;
   /**
    * Collects entries across calls and is the map handed back, so a second call on the same
    * builder adds to the same map and can leave both list states in it.
    */
   private final HashMap<State, StateConfiguration> config;

    public StateMachineConfigurationBuilder(TransitionFactory transitionFactory) {
        // Each decision is created once, and the same transition object is reused in several
        // tables; for example, DISPLAY_PAY_WITH_POINTS appears in four of them.
        this.transitions = MapsKt.mapOf(new Pair[]{new Pair(Decision.HAS_CONCESSIONS, transitionFactory.create(Decision.HAS_CONCESSIONS)), new Pair(Decision.DISPLAY_PAY_WITH_POINTS, transitionFactory.create(Decision.DISPLAY_PAY_WITH_POINTS)), new Pair(Decision.IS_ADD_TIP_ALLOWED, transitionFactory.create(Decision.IS_ADD_TIP_ALLOWED)), new Pair(Decision.IS_CUSTOMER_DETAIL_EXISTS, transitionFactory.create(Decision.IS_CUSTOMER_DETAIL_EXISTS)), new Pair(Decision.USE_SEAT_SELECTION, transitionFactory.create(Decision.USE_SEAT_SELECTION)), new Pair(Decision.IS_SEAT_FIRST_ORDERING, transitionFactory.create(Decision.IS_SEAT_FIRST_ORDERING))});
        this.config = new HashMap<>();
    }

    /**
     * Keys by the entry's own state, so writing the same state twice keeps the last entry.
     */
    private final void add(HashMap<State, StateConfiguration> map, StateConfiguration stateConfiguration) {
        map.put(stateConfiguration.state, stateConfiguration);
    }

    private final void addTipTransitions() {
        Transition isCustomerDetailExists = this.transitions.get(Decision.IS_CUSTOMER_DETAIL_EXISTS);
            // If the factory gave null for a needed decision, the state is left out of the map
            // instead of failing; the other methods follow the same rule.
            if (isCustomerDetailExists != null) {
                Table transitions = HashBasedTable.create();
                transitions.put(State.CUSTOMER_DETAIL, Action.CONTINUE, Logic.not(isCustomerDetailExists));
                transitions.put(State.PAYMENT_LIST, Action.CONTINUE, isCustomerDetailExists);
                this.add(this.config, new StateConfiguration(State.ADD_TIP_PAGE, transitions));
            }
    }

    /**
     * Cinema-first opens on the cinema list, which always leads to film session selection.
     */
    private final void cinemaListTransitions() {
        this.add(this.config, new StateConfiguration(State.CINEMA_LIST, State.FILM_SESSION_SELECTION));
    }

    private final void concessionGridTransitions() {
        Transition displayPayWithPoints = this.transitions.get(Decision.DISPLAY_PAY_WITH_POINTS);
            if (displayPayWithPoints != null) {
                Transition isAddTipAllowed = this.transitions.get(Decision.IS_ADD_TIP_ALLOWED);
        if (isAddTipAllowed != null) {
                Transition isCustomerDetailExists = this.transitions.get(Decision.IS_CUSTOMER_DETAIL_EXISTS);
        if (isCustomerDetailExists != null) {
                Table transitions = HashBasedTable.create();
                // The grid guards split every case: points on goes to PAY_WITH_POINTS; points off
                // with tips allowed goes to ADD_TIP_PAGE; with both off, customer details present
                // go to PAYMENT_LIST and absent ones to CUSTOMER_DETAIL.
                transitions.put(State.PAY_WITH_POINTS, Action.CONTINUE, displayPayWithPoints);
                transitions.put(State.ADD_TIP_PAGE, Action.CONTINUE, Logic.and(Logic.not(displayPayWithPoints), isAddTipAllowed));
                transitions.put(State.CUSTOMER_DETAIL, Action.CONTINUE, Logic.and(Logic.not(displayPayWithPoints), Logic.not(isAddTipAllowed), Logic.not(isCustomerDetailExists)));
                transitions.put(State.PAYMENT_LIST, Action.CONTINUE, Logic.and(Logic.not(displayPayWithPoints), Logic.not(isAddTipAllowed), isCustomerDetailExists));
                this.add(this.config, new StateConfiguration(State.CONCESSION_GRID, transitions));
            }
        }
    }
    }

    private final void customerDetailTransitions() {
        this.add(this.config, new StateConfiguration(State.CUSTOMER_DETAIL, State.PAYMENT_LIST));
    }

    /**
     * Film-first opens on the film list, which leads to cinema session selection, the mirror of
     * the cinema-first path.
     */
    private final void filmListTransitions() {
        this.add(this.config, new StateConfiguration(State.FILM_LIST, State.CINEMA_SESSION_SELECTION));
    }

    private final void payWithPointsTransitions() {
        Transition isAddTipAllowed = this.transitions.get(Decision.IS_ADD_TIP_ALLOWED);
            if (isAddTipAllowed != null) {
                Transition isCustomerDetailExists = this.transitions.get(Decision.IS_CUSTOMER_DETAIL_EXISTS);
        if (isCustomerDetailExists != null) {
                Table transitions = HashBasedTable.create();
                // Skips the points check, so from here only tip, customer detail or payment can
                // follow.
                transitions.put(State.ADD_TIP_PAGE, Action.CONTINUE, isAddTipAllowed);
                transitions.put(State.CUSTOMER_DETAIL, Action.CONTINUE, Logic.and(Logic.not(isAddTipAllowed), Logic.not(isCustomerDetailExists)));
                transitions.put(State.PAYMENT_LIST, Action.CONTINUE, Logic.and(Logic.not(isAddTipAllowed), isCustomerDetailExists));
                this.add(this.config, new StateConfiguration(State.PAY_WITH_POINTS, transitions));
            }
        }
    }

    private final void paymentTransitions() {
        this.add(this.config, new StateConfiguration(State.PAYMENT_LIST, State.SUCCESS));
    }

    /**
     * After seats are picked in seat-first ordering, the ticket list always comes next.
     */
    private final void seatFirstSeatMapTransitions() {
        this.add(this.config, new StateConfiguration(State.SEAT_FIRST_SEAT_MAP, State.SEAT_FIRST_TICKET_LIST));
    }

    private final void seatFirstTicketListTransitions() {
        Transition hasConcessions = this.transitions.get(Decision.HAS_CONCESSIONS);
            if (hasConcessions != null) {
                Transition displayPayWithPoints = this.transitions.get(Decision.DISPLAY_PAY_WITH_POINTS);
        if (displayPayWithPoints != null) {
                Transition isCustomerDetailExists = this.transitions.get(Decision.IS_CUSTOMER_DETAIL_EXISTS);
        if (isCustomerDetailExists != null) {
                Table transitions = HashBasedTable.create();
                // Concessions win first; without them, points on goes to PAY_WITH_POINTS, and with
                // points off, customer details present go to PAYMENT_LIST and absent ones to
                // CUSTOMER_DETAIL. No path here reaches ADD_TIP_PAGE directly.
                transitions.put(State.CONCESSION_GRID, Action.CONTINUE, hasConcessions);
                transitions.put(State.CUSTOMER_DETAIL, Action.CONTINUE, Logic.and(Logic.not(hasConcessions), Logic.not(isCustomerDetailExists), Logic.not(displayPayWithPoints)));
                transitions.put(State.PAY_WITH_POINTS, Action.CONTINUE, Logic.and(Logic.not(hasConcessions), displayPayWithPoints));
                transitions.put(State.PAYMENT_LIST, Action.CONTINUE, Logic.and(Logic.not(hasConcessions), isCustomerDetailExists, Logic.not(displayPayWithPoints)));
                this.add(this.config, new StateConfiguration(State.SEAT_FIRST_TICKET_LIST, transitions));
            }
        }
    }
    }

    private final void sessionsTransitions() {
        Transition isSeatFirstOrdering = this.transitions.get(Decision.IS_SEAT_FIRST_ORDERING);
        if (isSeatFirstOrdering != null) {
                Table transitions = HashBasedTable.create();
                // Seat-first ordering picks seats before tickets, otherwise tickets come first;
                // the two guards are complements.
                transitions.put(State.SEAT_FIRST_SEAT_MAP, Action.CONTINUE, isSeatFirstOrdering);
                transitions.put(State.TICKET_FIRST_TICKET_LIST, Action.CONTINUE, Logic.not(isSeatFirstOrdering));
                // Both session states share one Table instance, so changing it changes
                // both.
                this.add(this.config, new StateConfiguration(State.CINEMA_SESSION_SELECTION, transitions));
            this.add(this.config, new StateConfiguration(State.FILM_SESSION_SELECTION, transitions));
        }
    }

    private final void ticketFirstSeatMapTransitions() {
        Transition hasConcessions = this.transitions.get(Decision.HAS_CONCESSIONS);
            if (hasConcessions != null) {
                Transition displayPayWithPoints = this.transitions.get(Decision.DISPLAY_PAY_WITH_POINTS);
        if (displayPayWithPoints != null) {
                Transition isCustomerDetailExists = this.transitions.get(Decision.IS_CUSTOMER_DETAIL_EXISTS);
        if (isCustomerDetailExists != null) {
                Table transitions = HashBasedTable.create();
                // Same split as the seat-first ticket list with a different order of put calls,
                // which does not matter since each target is its own row.
                transitions.put(State.CONCESSION_GRID, Action.CONTINUE, hasConcessions);
                transitions.put(State.CUSTOMER_DETAIL, Action.CONTINUE, Logic.and(Logic.not(hasConcessions), Logic.not(isCustomerDetailExists), Logic.not(displayPayWithPoints)));
                transitions.put(State.PAYMENT_LIST, Action.CONTINUE, Logic.and(Logic.not(hasConcessions), isCustomerDetailExists, Logic.not(displayPayWithPoints)));
                transitions.put(State.PAY_WITH_POINTS, Action.CONTINUE, Logic.and(Logic.not(hasConcessions), displayPayWithPoints));
                this.add(this.config, new StateConfiguration(State.TICKET_FIRST_SEAT_MAP, transitions));
            }
        }
    }
    }

    private final void ticketFirstTicketListTransitions() {
        Transition hasConcessions = this.transitions.get(Decision.HAS_CONCESSIONS);
            if (hasConcessions != null) {
                Transition displayPayWithPoints = this.transitions.get(Decision.DISPLAY_PAY_WITH_POINTS);
        if (displayPayWithPoints != null) {
                Transition isCustomerDetailExists = this.transitions.get(Decision.IS_CUSTOMER_DETAIL_EXISTS);
        if (isCustomerDetailExists != null) {
                Transition useSeatSelection = this.transitions.get(Decision.USE_SEAT_SELECTION);
        if (useSeatSelection != null) {
                Table transitions = HashBasedTable.create();
                // Seat selection is checked before anything else. Example: seat selection off, no
                // concessions, points off and customer details present give only PAYMENT_LIST a
                // true guard.
                transitions.put(State.TICKET_FIRST_SEAT_MAP, Action.CONTINUE, useSeatSelection);
                transitions.put(State.CONCESSION_GRID, Action.CONTINUE, Logic.and(Logic.not(useSeatSelection), hasConcessions));
                transitions.put(State.CUSTOMER_DETAIL, Action.CONTINUE, Logic.and(Logic.not(useSeatSelection), Logic.not(hasConcessions), Logic.not(isCustomerDetailExists), Logic.not(displayPayWithPoints)));
                transitions.put(State.PAY_WITH_POINTS, Action.CONTINUE, Logic.and(Logic.not(useSeatSelection), Logic.not(hasConcessions), displayPayWithPoints));
                transitions.put(State.PAYMENT_LIST, Action.CONTINUE, Logic.and(Logic.not(useSeatSelection), Logic.not(hasConcessions), isCustomerDetailExists, Logic.not(displayPayWithPoints)));
                this.add(this.config, new StateConfiguration(State.TICKET_FIRST_TICKET_LIST, transitions));
            }
        }
    }
    }
    }

    /**
     * Every private method writes different state keys, so their call order does not change the
     * result; the starting page only decides which list state is added.
     */
    public final HashMap<State, StateConfiguration> createStateMachineConfig(StateMachineStartingPage firstPage) {
        Unit unit = Unit.INSTANCE;
        Table transitions = HashBasedTable.create();
        // NONE gets an empty table in both flows.
        this.add(this.config, new StateConfiguration(State.NONE, transitions));
        // A starting page outside the two cases throws NoWhenBranchMatchedException; a null page
        // throws NullPointerException at the switch.
        switch(firstPage) {
            case FILM_FIRST:
                this.filmListTransitions();
                break;
            case CINEMA_FIRST:
                this.cinemaListTransitions();
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        KotlinExtensionsKt.getExhaustive(unit);
        // Both session states are added whatever the starting page, since film-first reaches
        // CINEMA_SESSION_SELECTION and cinema-first reaches FILM_SESSION_SELECTION.
        this.sessionsTransitions();
        this.ticketFirstTicketListTransitions();
        this.ticketFirstSeatMapTransitions();
        this.seatFirstSeatMapTransitions();
        this.seatFirstTicketListTransitions();
        this.concessionGridTransitions();
        this.payWithPointsTransitions();
        this.addTipTransitions();
        this.customerDetailTransitions();
        this.paymentTransitions();
        // Returns the field itself, which the configuration classes keep as their map.
        return this.config;
    }
}
