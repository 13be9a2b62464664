/*
 * Allows the move when the current cinema has at least one concession tab item to show. It first
 * checks the UI flow settings, and if food and drink in ticketing is off, it answers false without
 * loading anything. Otherwise it asks the concessions service for the order's cinema tabs and
 * pipes them into resolveHasTabItems. That method builds tab items with the mapper and the order
 * state, and resolves with whether the list is non-empty. A failure from the concessions promise
 * carries through the pipe to the returned promise.
 */
package nz.co.garlerex.android.movie.abc.statemachine.transitions;

import androidx.annotation.NonNull;

import java.util.List;

import nz.co.garlerex.android.movie.abc.appservice.ConcessionsService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionTab;
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionTabItem;
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionTabItemMapper;
import nz.co.garlerex.android.movie.abc.statemachine.Progress;
import nz.co.garlerex.android.movie.abc.utils.Promises;

import org.jdeferred.DonePipe;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

public class HasConcessions implements Transition {

    private final ConcessionsService concessionsService;
    private final OrderState orderState;
    private final ConcessionTabItemMapper concessionTabsMapper;
    private final UiFlowSettings uiFlowSettings;

    public HasConcessions(ConcessionsService concessionsService,
                          OrderState orderState,
                          ConcessionTabItemMapper concessionTabsMapper,
                          UiFlowSettings uiFlowSettings) {
        this.concessionsService = concessionsService;
        this.orderState = orderState;
        this.concessionTabsMapper = concessionTabsMapper;
        this.uiFlowSettings = uiFlowSettings;
    }

    @NonNull
    @Override
    public Promise<Boolean, String, Progress> isAllowed() {
        // Checked first so that a disabled setting never triggers a concessions lookup.
        if (!uiFlowSettings.isFoodAndDrinkInTicketing()) {
            return Promises.resolve(false);
        }

        // The cinema id is read from the order state when isAllowed is called, not when the object
        // is built.
        final String cinemaId = orderState.getCinemaId();
        return concessionsService
            .getConcessionTabsForCinemaPromise(cinemaId, true)
            .then((DonePipe<List<ConcessionTab>, Boolean, String, Progress>) menus -> HasConcessions.resolveHasTabItems(this, menus));
    }

    /**
     * Reads the instance's private mapper and order state through the passed object. The answer
     * depends on the built items, not on the raw menus: if the mapper returns zero items the
     * result is false, and three items give true.
     */
    public static Promise resolveHasTabItems(HasConcessions hasConcessions, List menus) {
        List<ConcessionTabItem> tabItems = hasConcessions.concessionTabsMapper
            .buildTabItems(menus, hasConcessions.orderState);

        // Returns a fresh resolved deferred so the pipe has a promise to continue with.
        return new DeferredObject()
            .resolve(!tabItems.isEmpty());
    }
}
