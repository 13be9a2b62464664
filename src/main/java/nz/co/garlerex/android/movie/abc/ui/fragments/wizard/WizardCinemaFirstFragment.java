/*
 * Wizard step that hosts a film list child fragment and sets up the collapsing toolbar for the
 * order's cinema. A filters-ready listener can arrive before or after the child exists.
 * setFiltersReadyListener stores the listener and passes it on if the child is already there, and
 * onActivityCreated passes any stored listener after it creates or finds the child. The floating
 * action button opens filter settings for the ExperienceAndMovies page type. The step has no
 * partial changes to commit and returns false for saving and restoring scroll state.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarManager;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarUtils;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ToolbarScrollMode;
import nz.co.garlerex.android.movie.abc.interfaces.IFilterableActions;
import nz.co.garlerex.android.movie.abc.models.FilterPageType;
import nz.co.garlerex.android.movie.abc.ui.fragments.VistaFilterableListFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.WizardFilmListComponent;

public class WizardCinemaFirstFragment extends VistaWizardFragment implements IFilterableActions, ICollapsingToolbarManager.ICollapsingToolbarFragment {
    private static final String TAG_FILM_LIST_FRAGMENT = "tag_Film_List_Fragment";
    /**
     * Null until createComponents runs in onActivityCreated.
     */
    private WizardFilmListComponent filmListFragment;
    private IFiltersReadyListener filtersReadyListener;

    @Inject
    private NavigationController navigationController;
    /**
     * Injected separately from the inherited mOrderState field; this field is the one used to read
     * the cinema id.
     */
    @Inject
    private OrderState orderState;
    @Inject
    private ICollapsingToolbarUtils collapsingToolbarUtils;
    @Inject
    private ICollapsingToolbarManager.ICollapsingToolbarManagerProvider collapsingToolbarManagerProvider;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wizard_cinema_first, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Has to run first so that filmListFragment exists before the stored listener is handed to
        // it.
        createComponents(savedInstanceState);

        IFiltersReadyListener filtersReadyListener = this.filtersReadyListener;

        if (filtersReadyListener != null) {
            filmListFragment.setFiltersReadyListener(filtersReadyListener);
        }

        String cinemaId = orderState.getCinemaId();
        // Requires a non-null cinema id; an empty id skips the toolbar setup.
        if (!cinemaId.isEmpty()) {
            collapsingToolbarUtils.setupCollapsingToolbarWithCinema(cinemaId, collapsingToolbarManagerProvider.getCollapsingToolbarManagerForCurrentActivity());
        }
    }

    @Override
    public void setFiltersReadyListener(IFiltersReadyListener filtersReadyListener) {
        this.filtersReadyListener = filtersReadyListener;

        VistaFilterableListFragment filmListFragment = this.filmListFragment;
        // When the child does not exist yet, the stored listener is passed on later by
        // onActivityCreated.
        if (filmListFragment != null) {
            filmListFragment.setFiltersReadyListener(filtersReadyListener);
        }
    }

    @Override
    public void commitChanges() { }

    @Override
    public void createComponents(Bundle savedInstanceState) {
        // On a fresh start the child is created and added under a tag; after recreation the child
        // fragment manager has already restored it, so it is looked up by that tag instead of
        // being added a second time.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            filmListFragment = new WizardFilmListComponent();
            fragmentTransaction.replace(R.id.fragment_wizard_cinema_first_film_list_fragment_container, filmListFragment, TAG_FILM_LIST_FRAGMENT);
            // commit() is asynchronous, so the child attaches after this method returns.
            fragmentTransaction.commit();
        } else {
            filmListFragment = (WizardFilmListComponent) getChildFragmentManager().findFragmentByTag(TAG_FILM_LIST_FRAGMENT);
        }
    }

    @Override
    public boolean saveScrollStateOnPause() {
        return false;
    }

    @Override
    public boolean restoreScrollStateOnResume() {
        return false;
    }

    @Override
    public ToolbarScrollMode getToolbarScrollMode() {
        return ToolbarScrollMode.Collapsing_Show_Expanded;
    }

    /**
     * Fab click handler
     * @param view current {@link View}
     */
    private void openFilterSettings(View view) {
        navigationController.showFilterSettings(getFilterPageType());
    }

    @Override
    public FilterPageType getFilterPageType() {
        return FilterPageType.ExperienceAndMovies;
    }

    @Override
    public View.OnClickListener getOnClickListenerForFab() {
        // Returns a method reference, so every click goes to openFilterSettings.
        return this::openFilterSettings;
    }
}
