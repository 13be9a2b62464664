/*
 * Shows the film list as a two-tab pager (now showing and coming soon) under a tab strip, and
 * drives the shared search bar, toolbar shadow, title and screen orientation through the fragment
 * lifecycle. onStart hides the toolbar shadow, clears the search query and enables the search
 * item; onStop shows the shadow again and may disable the search item. The eraseSearch flag
 * decides whether onStop disables it: onResume sets the flag and onSaveInstanceState clears it.
 * The floating action button opens the filter settings for the experience-and-movies page type.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.content;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import java.util.Collections;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.appservice.SessionService;
import nz.co.garlerex.android.movie.abc.databinding.FragmentFilmContentBinding;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateService;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings;
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarManager;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ToolbarScrollMode;
import nz.co.garlerex.android.movie.abc.feature.title.ITitleManager;
import nz.co.garlerex.android.movie.abc.interfaces.IFilterableActions;
import nz.co.garlerex.android.movie.abc.models.FilterPageType;
import nz.co.garlerex.android.movie.abc.search.ISearchManager;
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachineActions;
import nz.co.garlerex.android.movie.abc.ui.activities.IToolbarManager;
import nz.co.garlerex.android.movie.abc.ui.utils.RotationManager;
import nz.co.garlerex.android.movie.abc.utils.ThemeUtils;

public class FilmContentFragment extends VistaContentFragment implements IFilterableActions, ICollapsingToolbarManager.ICollapsingToolbarFragment {
    private static final String TAG = "FilmContentFragment";

    @Inject
    private SessionService mSessionService;
    @Inject
    private VistaApplication vistaApplication;
    @Inject
    private ITitleManager titleManager;
    @Inject
    private ISearchManager searchManager;
    @Inject
    private IStateMachineActions stateMachineActions;
    @Inject
    private IOrderStateService orderStateService;
    @Inject
    private UserSettings mUserSettings;
    @Inject
    private RotationManager rotationManager;
    @Inject
    private NavigationController navigationController;
    private FragmentFilmContentBinding binding;
    /**
     * Created with the fragment and attached to the binding in onViewCreated, so it outlives any
     * one view.
     */
    private FilmContentViewModel viewModel = new FilmContentViewModel();
    /**
     * When true, the next onStop disables the search menu item; after that onStop it is false
     * until the next onResume.
     */
    private boolean eraseSearch = true;
    private IFiltersReadyListener filtersReadyListener;

    /**
     * Built once in onCreate and reattached to each new view in onViewCreated.
     */
    private FilmContentPagerAdapter pageAdapter;

    /**
     * Static accessor the anonymous FAB listener uses to reach the injected navigation controller.
     */
    public static NavigationController getNavigationController(FilmContentFragment fragment) {
        return fragment.navigationController;
    }


    @Override
    public FilterPageType getFilterPageType() {
        return FilterPageType.ExperienceAndMovies;
    }

    @Override
    public View.OnClickListener getOnClickListenerForFab() {
        return new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Opens filter settings for the ExperienceAndMovies page type that
                // getFilterPageType returns.
                FilmContentFragment.getNavigationController(FilmContentFragment.this).showFilterSettings(getFilterPageType());
            }
        };
    }

    @Override
    public ToolbarScrollMode getToolbarScrollMode() {
        return ToolbarScrollMode.FullScreen;
    }


    /**
     * Neither saves nor restores scroll position across pause and resume.
     */
    @Override
    public boolean saveScrollStateOnPause() {
        return false;
    }

    @Override
    public boolean restoreScrollStateOnResume() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter uses this fragment's child fragment manager, so the two page fragments are
        // nested in and owned by this fragment.
        pageAdapter = new FilmContentPagerAdapter(this);
        // Without this, onCreateOptionsMenu below would not be called and the search item would
        // not be restored.
        setHasOptionsMenu(true);
    }

    /**
     * The activity rebuilds its menu on every resume, which takes the search item out; it is put back here.
     */
    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        searchManager.enableSearchMenuItem();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container

            , final Bundle savedInstanceState) {

        // Applies the orientation from settings before the layout is inflated.
        rotationManager.setRequestedOrientationFromSettings(getActivity());

        return inflater.inflate(R.layout.fragment_film_content, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        titleManager.displayTitle(R.string.menu_heading_movies);
        // Re-arms the flag on every resume so a plain leave disables the search item.
        eraseSearch = true;

    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // If this runs before onStop, that onStop keeps the search menu item enabled instead of
        // disabling it.
        eraseSearch = false;
    }

    @Override
    public void onStart() {
        super.onStart();

        Context context = getContext();
        if (context instanceof IToolbarManager) {
            ((IToolbarManager) context).hideShadow();
        }

        // Starts each visible period with an empty query and the movie search hint.
        searchManager.setSearchState("", getResources().getString(R.string.list_movie_search_hint));

        // Passes an empty list, so the search shows no suggestion items.
        searchManager.setSearchItemsAndShow(Collections.emptyList());
        searchManager.enableSearchMenuItem();
    }

    @Override
    public void onStop() {
        super.onStop();
        Context context = getContext();
        if (context instanceof IToolbarManager) {
            ((IToolbarManager) context).showShadow();
        }
        // Clearing the flag first means the search item is disabled at most once per resume.
        if (eraseSearch) {
            eraseSearch = false;
            searchManager.disableSearchMenuItem();
        }
    }

    @Override
    public void onViewCreated(
            final View view,
            @Nullable
            final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binds to the view already inflated in onCreateView rather than inflating again.
        binding = DataBindingUtil.bind(view);
        binding.setViewModel(viewModel);
        binding.viewPager.setAdapter(pageAdapter);

        // Draws a thin divider-coloured gap between pages; the drawable fills the margin set on
        // the next line.
        binding.viewPager.setPageMarginDrawable(new ColorDrawable(ThemeUtils.resolveDividerColor(getContext())));
        binding.viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.default_space_x0_125));

        // Tab labels come from the adapter's getPageTitle.
        binding.tabLayout.setupWithViewPager(binding.viewPager);




    }

    @Override
    public void setFiltersReadyListener(final IFiltersReadyListener filtersReadyListener) {
        this.filtersReadyListener = filtersReadyListener;
    }


}
