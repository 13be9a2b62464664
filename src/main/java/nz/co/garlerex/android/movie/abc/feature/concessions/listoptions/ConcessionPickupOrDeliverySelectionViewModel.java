/*
 * Backs the screen where the user chooses between delivery to seat and pickup for the selected
 * concessions, and writes that choice into the shared order state. Construction injects
 * dependencies and builds two list items. The list's selection handler stores the chosen id and
 * enables continue. The mode read from order state at construction is kept so a back navigation
 * can restore it. onStart and onStop must bracket the screen's visible life so the state machine
 * listener is added and later removed.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.listoptions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;

import java.util.ArrayList;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection;
import nz.co.garlerex.android.movie.abc.statemachine.Action;
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachine;
import nz.co.garlerex.android.movie.abc.statemachine.State;
import nz.co.garlerex.android.movie.abc.statemachine.StateChangeListener;
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType;

public class ConcessionPickupOrDeliverySelectionViewModel {
    @Inject
    private IStateMachine stateMachine;
    @Inject
    private OrderState orderState;
    @Inject
    private StringResources stringResources;
    @Inject
    private SelectedConcessions selectedConcessions;

    /**
     * Filled by sortSelectionsByAvailableDeliveryMode during init; only their emptiness and
     * contents feed the option messages.
     */
    private final ArrayList<Selection> pickupOnlyItems = new ArrayList<>();
    private final ArrayList<Selection> deliveryOnlyItems = new ArrayList<>();
    /**
     * Mode held at construction; onBack writes it back into order state, undoing any change the
     * user made on this screen.
     */
    @Nullable
    private Integer concessionDeliveryMode = null;
    @NonNull
    public final SelectionItemListViewModel deliveryOptions = new SelectionItemListViewModel();
    @NonNull
    public final ObservableBoolean continueEnabled = new ObservableBoolean(false);

    public ConcessionPickupOrDeliverySelectionViewModel() {
        // Injection must run before init, because init reads orderState, selectedConcessions and
        // stringResources.
        Injection.getInjector().injectMembers(this);
        init();
    }

    private void init() {
        if (concessionDeliveryMode == null) {
            concessionDeliveryMode = orderState.getConcessionDeliveryMode();
        }

        selectedConcessions.sortSelectionsByAvailableDeliveryMode(pickupOnlyItems, deliveryOnlyItems, null);
        // The message built from pickup-only items goes under the delivery option, and the one
        // from delivery-only items under the pickup option, so each option warns about items that
        // cannot be served that way; with no such items the message is null.
        String deliveryMessage = pickupOnlyItems.isEmpty() ? null : ConcessionDeliveryModeHelper.createPickupOnlyItemsMessage(pickupOnlyItems);
        String pickupMessage = deliveryOnlyItems.isEmpty() ? null : ConcessionDeliveryModeHelper.createDeliveryOnlyItemsMessage(deliveryOnlyItems);

        deliveryOptions.selection.changeEvent.addListener(
                (oldValue, newValue) -> applyDeliveryOption(oldValue, newValue));
        // Mode 1 is delivery to seat, mode 2 is pick up
        deliveryOptions.addItem(1,
                stringResources.getString(R.string.delivery_option_title),
                stringResources.getString(R.string.delivery_option_description),
                deliveryMessage,
                concessionDeliveryMode != 2,
                true);

        // The fifth argument is true for pickup only when the stored mode is 2, and true for
        // delivery for any other value (for example 0), so exactly one of the two items gets it.
        deliveryOptions.addItem(2,
                stringResources.getString(R.string.pickup_option_title),
                stringResources.getString(R.string.pickup_option_description),
                pickupMessage,
                concessionDeliveryMode == 2,
                true);
    }

    private void applyDeliveryOption(SelectionItemListViewModel.SelectionItemViewModel oldValue,
                                     SelectionItemListViewModel.SelectionItemViewModel newValue) {
        continueEnabled.set(newValue != null);
        // A cleared selection stores mode 0, which is neither delivery nor pickup.
        orderState.setConcessionDeliveryMode(newValue != null ? newValue.getId() : 0);
    }

    public String getTitle() {
        return stringResources.getString(R.string.concession_delivery_options_title);
    }

    public void onContinue() {
        // Keeps the state machine from advancing until an option is chosen.
        if (continueEnabled.get()) {
            stateMachine.next(Action.CONTINUE);
        }
    }

    private StateChangeListener stateChangeListener = new StateChangeListener() {
        @Override
        public void onStart(@NonNull StateMachineFlowType stateMachineFlowType, @NonNull State state) { }

        @Override
        public void onNext(@NonNull State fromState, @NonNull Action action, @NonNull State toState) {
            // Any mode other than delivery to seat, including 0, empties the order comment on
            // forward moves.
            if (orderState.getConcessionDeliveryMode() != 1) {
                orderState.setOrderComment("");
            }
        }

        @Override
        public void onBack(@NonNull State fromState, @NonNull State toState) {
            orderState.setConcessionDeliveryMode(concessionDeliveryMode);
        }

        @Override
        public void onHistoryReplaced(@NonNull State... currentHistory) { }

        @Override
        public void onReset(@NonNull State state) {
        }
    };

    public void onStart() {
        stateMachine.addListener(stateChangeListener);
    }

    public void onStop() {
        stateMachine.removeListener(stateChangeListener);
    }
}
