/*
 * Shows the cinema list step of the ticketing flow inside a CinemaListComponent child. Clicking a
 * cinema resets the order state for a cinemas-first purchase and then advances the state machine
 * with CONTINUE. A barcode click advances it with ALTERNATE. The filter button opens filter
 * settings for region filtering. A filters-ready listener can arrive before or after the child
 * component exists, and it is applied either way. The cinemas title is shown on each resume.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.content;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateService;
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarManager;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ToolbarScrollMode;
import nz.co.garlerex.android.movie.abc.feature.title.ITitleManager;
import nz.co.garlerex.android.movie.abc.interfaces.IFilterableActions;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.FilterPageType;
import nz.co.garlerex.android.movie.abc.statemachine.Action;
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachineActions;
import nz.co.garlerex.android.movie.abc.ui.fragments.OnItemClickedListener;
import nz.co.garlerex.android.movie.abc.ui.fragments.VistaFilterableListFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.CinemaListComponent;

import unnamed.BarcodeClickListener;

public class CinemaContentFragment extends VistaContentFragment implements IFilterableActions, ICollapsingToolbarManager.ICollapsingToolbarFragment {
    private static final String TAG = "CinemaContentFragment";
    private CinemaListComponent cinemaListComponent;
    /**
     * Kept so that a listener set before the component exists can be applied in onActivityCreated.
     */
    private IFilterableActions.IFiltersReadyListener filtersReadyListener;
    @Inject
    protected NavigationController navigationController;
    @Inject
    protected IOrderStateService orderStateService;
    @Inject
    private IStateMachineActions stateMachineActions;
    @Inject
    private ITitleManager titleManager;

    // Entry point used by the barcode click listener.
    public static Void accessHandleAlternateAction(CinemaContentFragment fragment, Void v) {
        // Forwards to the private handler, which ignores its argument and always returns null.
        return fragment.handleAlternateAction(v);
    }

    private Void handleAlternateAction(Void derp) {
        // Advances the state machine with ALTERNATE, without touching the order state.
        this.stateMachineActions.next(Action.ALTERNATE);
        return null;
    }

    @Override
    public FilterPageType getFilterPageType() {
        // Follows getFilterPagesAvailable, so changing that one method changes both the
        // component's filters and the filter settings page the button opens.
        return getFilterPagesAvailable();
    }

    public FilterPageType getFilterPagesAvailable() {
        return FilterPageType.RegionOnly;
    }

    @Override
    public View.OnClickListener getOnClickListenerForFab() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the filter settings for the current filter page type, which is RegionOnly
                // here.
                CinemaContentFragment.this.navigationController.showFilterSettings(CinemaContentFragment.this.getFilterPageType());
            }
        };
    }

    @Override
    public ToolbarScrollMode getToolbarScrollMode() {
        return ToolbarScrollMode.FullScreen;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On first creation, builds a new component with the filter type and the wizard flag.
        // After a restore, the recreated child is looked up by TAG instead.
        if (savedInstanceState == null) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            CinemaListComponent newInstance = CinemaListComponent.newInstance(getFilterPagesAvailable(), isTicketingWizard());
            this.cinemaListComponent = newInstance;
            FragmentTransaction beginTransaction = childFragmentManager.beginTransaction();
            beginTransaction.replace(R.id.fragment_content_container, newInstance, TAG);
            beginTransaction.commit();
        } else {
            this.cinemaListComponent = (CinemaListComponent) getChildFragmentManager().findFragmentByTag(TAG);
        }
        // Applies a listener that setFiltersReadyListener stored before the component existed.
        IFilterableActions.IFiltersReadyListener iFiltersReadyListener = this.filtersReadyListener;
        if (iFiltersReadyListener != null) {
            this.cinemaListComponent.setFiltersReadyListener(iFiltersReadyListener);
        }
        this.cinemaListComponent.setOnItemClickedListener(new OnItemClickedListener<Cinema>() {
            @Override
            @SuppressLint({"UseValueOf"})
            public void onItemClicked(Cinema item) {
                CinemaContentFragment.this.onCinemaSelected(item);
            }
        });
        this.cinemaListComponent.setOnBarcodeClickedListener(new BarcodeClickListener(this, 23));
    }

    public void onCinemaSelected(Cinema cinema) {
        // The order state is reset to the chosen cinema before CONTINUE, so the state machine
        // advances with that cinema already recorded.
        this.orderStateService.resetOrderStateForCinemasFirstPurchaseFlow(cinema);
        this.stateMachineActions.next(Action.CONTINUE);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume, so the cinemas title returns after another screen has changed
        // it.
        this.titleManager.displayTitle(R.string.menu_heading_cinemas);
    }

    @Override
    public void setFiltersReadyListener(IFilterableActions.IFiltersReadyListener filtersReadyListener) {
        // While the component is null, before onActivityCreated, the listener is only stored, and
        // onActivityCreated applies it.
        this.filtersReadyListener = filtersReadyListener;
        VistaFilterableListFragment cinemaListComponent = this.cinemaListComponent;
        if (cinemaListComponent != null) {
            cinemaListComponent.setFiltersReadyListener(filtersReadyListener);
        }
    }

    public boolean isTicketingWizard() {
        // Always true here, and passed to the component when it is created.
        return true;
    }

    @Override
    public boolean restoreScrollStateOnResume() {
        // Scroll position is neither saved on pause nor restored on resume.
        return false;
    }

    @Override
    public boolean saveScrollStateOnPause() {
        return false;
    }
}
