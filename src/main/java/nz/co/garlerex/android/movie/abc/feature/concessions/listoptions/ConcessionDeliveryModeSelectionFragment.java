/*
 * Wizard step where the user picks how food is handled: against an existing booking, without a
 * booking, or by counter pickup. The view model is found or created in onCreate and reports a
 * choice through onDeliveryModeSelected. The Next button sits in the shared footer, which is
 * requested in onResume and cleared in onPause. Next resets the order state to suit the chosen
 * option and advances with nextAction. For a booking that cannot be delivered, it instead shows a
 * message whose action restarts the food flow for pickup.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.listoptions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.CinemaService;
import nz.co.garlerex.android.movie.abc.databinding.FragmentConcessionListOptionsBinding;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderStateService;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.FoodAndDrinkMode;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.footer.IFooter;
import nz.co.garlerex.android.movie.abc.feature.footer.IFooterActivityManager;
import nz.co.garlerex.android.movie.abc.feature.title.ITitleManager;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachineActions;
import nz.co.garlerex.android.movie.abc.statemachine.State;
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.utils.NotDeliverableHelper;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.VistaWizardFragment;
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils;

public class ConcessionDeliveryModeSelectionFragment extends VistaWizardFragment implements ConcessionDeliveryModeContract.Callback, IFooter {
    private static final String TAG_VIEW_MODEL = "CONCESSION_DELIVERY_MODE_SELECTION_VIEW_MODEL";

    @Inject
    private UiFlowSettings uiFlowSettings;
    @Inject
    private IStateMachineActions stateMachineActions;
    @Inject
    private NotDeliverableHelper notDeliverableHelper;
    @Inject
    private IFooterActivityManager footerActivityManager;
    @Inject
    private ITitleManager titleManager;
    @Inject
    private OrderState orderState;
    @Inject
    private OrderStateService orderStateService;
    @Inject
    private CinemaService cinemaService;
    @Inject
    private StringResources stringResources;

    private ConcessionDeliveryModeContract.ViewModel viewModel;
    private FragmentConcessionListOptionsBinding binding;
    private Button nextButton;
    private ViewGroup footer;

    @Override
    public void commitChanges() {}

    @Override
    public void createComponents(Bundle savedInstanceState) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields must be injected before the view model lookup and before any lifecycle method
        // that reads them.
        Injection.getInjector().injectMembers(this);
        // The view model is looked up under TAG_VIEW_MODEL, with createViewModel passed as the
        // factory. The callback is then set to this fragment so that onDeliveryModeSelected
        // reaches it.
        viewModel = (ConcessionDeliveryModeContract.ViewModel) ViewModelUtils.INSTANCE.findOrCreateViewModel(this, TAG_VIEW_MODEL, ConcessionDeliveryModeSelectionFragment::createViewModel);
        viewModel.setCallback(this);
    }

    private void removeFooter() {
        // footer stays null until onCreateFooter runs, so a pause before that must not touch it.
        if (footer != null) {
            footer.removeAllViews();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        viewModel.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentConcessionListOptionsBinding.inflate(inflater, container, false);
        // The cast assumes the injector supplies ConcessionDeliveryModeSelectionViewModel for the
        // contract type; any other binding throws ClassCastException here.
        binding.setViewModel((ConcessionDeliveryModeSelectionViewModel) viewModel);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        titleManager.displayTitle(R.string.menu_heading_food_and_drink);
        footerActivityManager.displayFooter(getActivity(), this, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        removeFooter();
    }

    @Override
    public void onDeliveryModeSelected() {
        // The button exists only once the footer is built; before that, onCreateFooter reads
        // isSelected instead.
        if (nextButton != null) {
            nextButton.setEnabled(true);
        }
    }

    @Override
    public View getFooterContent(LayoutInflater inflater) {
        final View layout = inflater.inflate(R.layout.wizard_bottom, null);
        // The button is kept in a field so that onCreateFooter and onDeliveryModeSelected can
        // reach it.
        nextButton = (Button) layout.findViewById(R.id.wizard_bottom_next_button);
        return layout;
    }

    @Override
    public void onCreateFooter(ViewGroup footer) {
        this.footer = footer;

        // Relies on getFooterContent having run first; otherwise nextButton is null and this
        // throws.
        nextButton.setOnClickListener(v -> handleNextClick(ConcessionDeliveryModeSelectionFragment.this, v));

        if (viewModel.isSelected()) {
            nextButton.setEnabled(true);
        }
        else {
            nextButton.setEnabled(false);
        }
    }

    private static void handleNextClick(final ConcessionDeliveryModeSelectionFragment fragment, final View v) {
        // Options are checked in this order: existing booking, without booking, pickup counter. If
        // none is selected, no reset happens and the wizard still advances.
        if (fragment.viewModel.getExistingBookingViewModel().isSelected().get()) {
            Booking nextLogicalBooking = fragment.viewModel.getNextLogicalBooking();
            if (nextLogicalBooking.isDeliverable()) {
                // In counter-pickup-only mode, a deliverable booking is reset for pickup at the
                // booking's cinema; otherwise the order is reset around the booking itself.
                if (fragment.uiFlowSettings.getFoodAndDrinkMode() == FoodAndDrinkMode.COUNTERPICKUPONLY) {
                    fragment.orderStateService.resetOrderStateForFoodPurchaseFlowPickUp(nextLogicalBooking.getCinema());
                } else {
                    fragment.orderStateService.resetOrderStateForFoodPurchaseFlowExistingBooking(nextLogicalBooking);
                }

                fragment.nextAction();
                return;
            }
            else {
                // This branch does not advance the wizard. Only the message's action, if run,
                // resets the order and restarts the state machine.
                fragment.notDeliverableHelper.showMessage(nextLogicalBooking.getSession(null),
                    () -> resetOrderAndStartFoodFlow(fragment, nextLogicalBooking));
                return;
            }
        }
        else if (fragment.viewModel.getWithoutBookingViewModel().isSelected().get()) {
            Cinema cinema = fragment.cinemaService.getCinemaForIdSync(fragment.orderState.getCinemaId());
            // If the order's cinema id finds no cinema, the reset is skipped, but the delivery
            // mode is still set and the wizard still advances.
            if (cinema != null) {
                fragment.orderStateService.resetOrderStateForFoodPurchaseFlow(cinema);
            }
            fragment.orderState.setConcessionDeliveryMode(1);
        }
        else if (fragment.viewModel.getPickupCounterViewModel().isSelected().get()) {
            Cinema cinema = fragment.cinemaService.getCinemaForIdSync(fragment.orderState.getCinemaId());
            if (cinema != null) {
                fragment.orderStateService.resetOrderStateForFoodPurchaseFlowPickUp(cinema);
            }
        }

        fragment.nextAction();
    }

    public static void resetOrderAndStartFoodFlow(final ConcessionDeliveryModeSelectionFragment fragment, final Booking nextLogicalBooking) {

        // Takes the operator code from the first session, so the booking must hold at least one
        // session or this throws IndexOutOfBoundsException.
        fragment.orderStateService.resetOrderStateForFoodPurchaseFlowPickUpFromBooking
                (nextLogicalBooking.getCinema(), nextLogicalBooking.sessions.get(0).cinemaOperatorCode, nextLogicalBooking.getSession(null));
        // Starts the state machine in the FoodAndDrink flow instead of calling nextAction.
        fragment.stateMachineActions.start(StateMachineFlowType.FoodAndDrink, State.CONCESSION_GRID, State.CINEMA_LIST_CONCESSIONS);
    }

    public static ConcessionDeliveryModeContract.ViewModel createViewModel() {
        // Resolves the contract type from the injector; onCreate uses this as the view model
        // factory.
        return Injection.getInjector().getInstance(ConcessionDeliveryModeContract.ViewModel.class);
    }
}
