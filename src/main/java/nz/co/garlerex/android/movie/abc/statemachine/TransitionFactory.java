/*
 * Maps each Decision of the flow graphs to a Transition, the condition whose isAllowed promise
 * StateMachine waits on. The services and order data the conditions need are injected once and
 * passed to each new Transition. Seven decisions use named Transition classes, and two are
 * answered inline from the order state or the UI flow settings. create builds a new Transition on
 * each call. The inline ones read their value when isAllowed runs, not when they are built.
 */
package nz.co.garlerex.android.movie.abc.statemachine;

import androidx.annotation.NonNull;

import javax.inject.Inject;
import javax.inject.Singleton;

import nz.co.garlerex.android.movie.abc.appservice.ConcessionsService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SeatingData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.FoodAndDrinkMode;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionTabItemMapper;
import nz.co.garlerex.android.movie.abc.feature.paywithpoints.PayWithPointsService;
import nz.co.garlerex.android.movie.abc.feature.seatfirstflow.SeatFirstOrderService;
import nz.co.garlerex.android.movie.abc.feature.tip.AddTipService;
import nz.co.garlerex.android.movie.abc.service.payment.ICustomerService;
import nz.co.garlerex.android.movie.abc.statemachine.transitions.CanUsePayWithPointsTransition;
import nz.co.garlerex.android.movie.abc.statemachine.transitions.HasConcessions;
import nz.co.garlerex.android.movie.abc.statemachine.transitions.IsAddTipAllowedTransition;
import nz.co.garlerex.android.movie.abc.statemachine.transitions.IsFoodAndDrinkModeWithDeliveryToExistingBooking;
import nz.co.garlerex.android.movie.abc.statemachine.transitions.IsSeatFirstOrderingTransition;
import nz.co.garlerex.android.movie.abc.statemachine.transitions.RequiresCustomerDetail;
import nz.co.garlerex.android.movie.abc.statemachine.transitions.Transition;
import nz.co.garlerex.android.movie.abc.statemachine.transitions.UseSeatSelectionTransition;

import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

/**
 * Builds the condition that answers each decision of the flow graphs.
 */
@Singleton
public class TransitionFactory {
    /**
     * The delivery mode the order state holds when the items are collected at the counter.
     */
    private static final int CONCESSION_DELIVERY_MODE_PICKUP = 2;

    /**
     * Instances passed into the Transitions. The factory reads only orderState and uiFlowSettings
     * itself, inside the inline conditions.
     */
    private final ConcessionsService concessionsService;
    private final OrderState orderState;
    private final ConcessionTabItemMapper concessionTabItemMapper;
    private final UiFlowSettings uiFlowSettings;
    private final PayWithPointsService payWithPointsService;
    private final AddTipService addTipService;
    private final ICustomerService customerService;
    private final SeatFirstOrderService seatFirstOrderService;
    private final SeatingData seatingData;

    @Inject
    public TransitionFactory(ConcessionsService concessionsService,
                             OrderState orderState,
                             ConcessionTabItemMapper concessionTabItemMapper,
                             UiFlowSettings uiFlowSettings,
                             PayWithPointsService payWithPointsService,
                             AddTipService addTipService,
                             ICustomerService customerService,
                             SeatFirstOrderService seatFirstOrderService,
                             SeatingData seatingData) {
        this.concessionsService = concessionsService;
        this.orderState = orderState;
        this.concessionTabItemMapper = concessionTabItemMapper;
        this.uiFlowSettings = uiFlowSettings;
        this.payWithPointsService = payWithPointsService;
        this.addTipService = addTipService;
        this.customerService = customerService;
        this.seatFirstOrderService = seatFirstOrderService;
        this.seatingData = seatingData;
    }

    @NonNull
    public Transition create(@NonNull Decision decision) {
        // Every Decision constant has its own case, and the same Decision always yields a
        // Transition of the same class.
        switch (decision) {
            case HAS_CONCESSIONS:
                return new HasConcessions(concessionsService, orderState, concessionTabItemMapper, uiFlowSettings);
            case DISPLAY_PAY_WITH_POINTS:
                return new CanUsePayWithPointsTransition(payWithPointsService);
            case IS_ADD_TIP_ALLOWED:
                return new IsAddTipAllowedTransition(orderState, addTipService);
            case IS_CUSTOMER_DETAIL_EXISTS:
                return new RequiresCustomerDetail(customerService);
            case USE_SEAT_SELECTION:
                return new UseSeatSelectionTransition(orderState, seatingData);
            case IS_SEAT_FIRST_ORDERING:
                return new IsSeatFirstOrderingTransition(seatFirstOrderService, orderState);
            case IS_FOOD_AND_DRINK_MODE_WITH_DELIVERY_TO_EXISTING_BOOKING:
                return new IsFoodAndDrinkModeWithDeliveryToExistingBooking(orderState);
            case IS_CONCESSION_LIST_OPTIONS_PICKUP_SELECTED:
                // Compares the delivery mode held when isAllowed runs with
                // CONCESSION_DELIVERY_MODE_PICKUP. A mode of 2 answers true, and any other value,
                // such as 1, answers false.
                return new Transition() {
                    @NonNull
                    @Override
                    public Promise<Boolean, String, Progress> isAllowed() {
                        return resolved(orderState.getConcessionDeliveryMode() == CONCESSION_DELIVERY_MODE_PICKUP);
                    }

                    @Override
                    public String toString() {
                        // Prints as the decision's name, for example
                        // IS_CONCESSION_LIST_OPTIONS_PICKUP_SELECTED, instead of the generated
                        // name of an anonymous class.
                        return decision.name();
                    }
                };
            case IS_FOOD_AND_DRINK_MODE_PICKUP_ONLY:
                // True only when the UI flow settings give COUNTERPICKUPONLY as the food and drink
                // mode. Any other mode, or a null one, answers false.
                return new Transition() {
                    @NonNull
                    @Override
                    public Promise<Boolean, String, Progress> isAllowed() {
                        return resolved(uiFlowSettings.getFoodAndDrinkMode() == FoodAndDrinkMode.COUNTERPICKUPONLY);
                    }

                    @Override
                    public String toString() {
                        return decision.name();
                    }
                };
            default:
                // Every current Decision constant has a case, so this line is reached only by a
                // constant added to the enum without one. A null decision fails earlier, with a
                // NullPointerException at the switch.
                throw new IllegalArgumentException("Unknown decision: " + decision);
        }
    }

    /**
     * Returns an already resolved promise, so a done callback attached later runs at once on the
     * attaching thread. StateMachine's evaluate therefore passes these conditions without waiting.
     */
    private static Promise<Boolean, String, Progress> resolved(boolean value) {
        return new DeferredObject<Boolean, String, Progress>().resolve(value);
    }
}
