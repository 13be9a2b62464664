package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.utils;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.FoodAndDrinkMode;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.feature.dialog.DialogManager;
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.SessionModel;
import nz.co.garlerex.android.movie.abc.models.Session;

import io.reactivex.internal.functions.Functions;

/**
 * Tells the user that food cannot be delivered to their seat in a session, and offers to pick it up
 * at the counter instead where the cinema allows that.
 */
public class NotDeliverableHelper {

    private static final long POSITIVE_BUTTON = -1L;

    private final DialogManager dialogManager;
    private final UiFlowSettings uiFlowSettings;

    @Inject
    public NotDeliverableHelper(DialogManager dialogManager, UiFlowSettings uiFlowSettings) {
        this.dialogManager = dialogManager;
        this.uiFlowSettings = uiFlowSettings;
    }

    /**
     * Pick-up is offered when the cinema serves food at the counter.
     */
    public boolean isPickUpEnabled(Session session) {
        FoodAndDrinkMode mode = uiFlowSettings.getFoodAndDrinkMode();
        return mode == FoodAndDrinkMode.PICKUPANDDELIVERY || mode == FoodAndDrinkMode.COUNTERPICKUPONLY;
    }

    public void showMessage(SessionModel sessionModel, Runnable onPickUp) {
        showMessage(sessionModel.getSession(), onPickUp);
    }

    /**
     * onPickUp runs only when the user chooses to pick the order up.
     */
    public void showMessage(Session session, Runnable onPickUp) {
        if (isPickUpEnabled(session)) {
            dialogManager.showAlertDialog(R.string.session_not_deliverable_title, R.string.session_not_deliverable_pick_up_message,
                    R.string.session_not_deliverable_pick_up, R.string.general_cancel, true)
                    .subscribe(button -> {
                        if (button == POSITIVE_BUTTON) {
                            onPickUp.run();
                        }
                    }, Functions.ERROR_CONSUMER);
        } else {
            dialogManager.showAlertDialog(R.string.session_not_deliverable_title, R.string.session_not_deliverable_message,
                    R.string.general_ok, 0, true)
                    .subscribe(Functions.emptyConsumer(), Functions.ERROR_CONSUMER);
        }
    }
}
