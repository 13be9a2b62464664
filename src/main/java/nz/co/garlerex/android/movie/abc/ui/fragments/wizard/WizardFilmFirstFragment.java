/*
 * Hosts a wizard step that shows a cinema list child component and fills the collapsing toolbar
 * with the film chosen in the order state. onActivityCreated first adds or recovers the child
 * component, then requests the film by the order's film id and handles the result on the main
 * thread. There onFilmLoaded sets up the toolbar and, when PlayIcon allows it, attaches a trailer
 * overlay. The pending request is kept as a Disposable and cancelled in onDestroyView. The toolbar
 * and filter callbacks return fixed values, and the floating button opens filter settings for this
 * page's filter type.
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
import nz.co.garlerex.android.movie.abc.feature.films.FilmRepository;
import nz.co.garlerex.android.movie.abc.feature.youtube.PlayIcon;
import nz.co.garlerex.android.movie.abc.interfaces.IFilterableActions;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.FilterPageType;
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachineActions;
import nz.co.garlerex.android.movie.abc.ui.fragments.VistaBusFragment;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.WizardCinemaListComponent;

import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import timber.log.Timber;

public class WizardFilmFirstFragment extends VistaBusFragment implements IFilterableActions, ICollapsingToolbarManager.ICollapsingToolbarFragment
{
    /**
     * Used both to add the child and to find it again after recreation, so both branches of
     * createComponents must use this same tag.
     */
    private static final String TAG_CINEMA_LIST_FRAGMENT = "tag_Cinema_List_Fragment";

    @Inject
    private ICollapsingToolbarUtils collapsingToolbarUtils;

    @Inject
    private ICollapsingToolbarManager.ICollapsingToolbarManagerProvider collapsingToolbarManagerProvider;

    @Inject
    private FilmRepository mFilmRepository;

    @Inject
    private NavigationController navigationController;

    @Inject
    private IStateMachineActions stateMachineActions;

    @Inject
    private OrderState orderState;

    private WizardCinemaListComponent mCinemaListFragment;

    /**
     * Pending film request; cancelled and set back to null in onDestroyView.
     */
    private Disposable mFilmLoadDisposable;


    public void createComponents(final Bundle savedInstanceState)
    {
        // A null bundle means a first creation, so a new child is added. After recreation the
        // fragment manager has already restored the child, and adding again would stack a
        // duplicate, so it is looked up by tag instead; that lookup yields null if nothing was
        // restored.
        if (savedInstanceState == null)
        {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();

            // Create cinema list fragment
            mCinemaListFragment = new WizardCinemaListComponent();
            ft.replace(R.id.fragment_wizard_film_first_cinema_list_fragment_container, mCinemaListFragment, TAG_CINEMA_LIST_FRAGMENT);
            // commit schedules the transaction, so the child is attached after this method returns
            // rather than during it.
            ft.commit();
        } else
        {
            // Get existing fragment
            mCinemaListFragment = (WizardCinemaListComponent) getChildFragmentManager().findFragmentByTag(TAG_CINEMA_LIST_FRAGMENT);
        }
    }

    @Override
    public void setFiltersReadyListener(IFiltersReadyListener listener)
    {

    }

    @Override
    public FilterPageType getFilterPageType()
    {
        // The floating button passes this same value to showFilterSettings, so the settings screen
        // it opens matches this page.
        return FilterPageType.RegionAndExperience;
    }

    @Override
    public View.OnClickListener getOnClickListenerForFab()
    {
        return this::onFabClicked;
    }

    @Override
    public ToolbarScrollMode getToolbarScrollMode()
    {
        return ToolbarScrollMode.Collapsing_Show_Expanded;
    }

    @Override
    public boolean saveScrollStateOnPause()
    {
        return false;
    }

    @Override
    public boolean restoreScrollStateOnResume()
    {
        return false;
    }

    private void onFabClicked(View v)
    {
        navigationController.showFilterSettings(getFilterPageType());
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        createComponents(savedInstanceState);

        // The film is resolved from the order state's film id. The result is handled on the
        // AndroidSchedulers scheduler before the toolbar is touched.
        ConsumerSingleObserver<Film> filmObserver = new ConsumerSingleObserver<>(this::onFilmLoaded, this::onFilmLoadError);
        // ConsumerSingleObserver is itself a Disposable, so the object that receives the result is
        // also what onDestroyView disposes.
        mFilmLoadDisposable = filmObserver;
        mFilmRepository.getFilmById(orderState.getFilmId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(filmObserver);
    }

    @Override
    public void onDestroyView()
    {
        if (mFilmLoadDisposable != null)
        {
            // Disposing before super.onDestroyView keeps a late result from touching the toolbar
            // or inflating an overlay once the view is gone.
            mFilmLoadDisposable.dispose();
            mFilmLoadDisposable = null;
        }
        super.onDestroyView();
    }

    private void onFilmLoaded(Film film)
    {
        // The manager is fetched when the result arrives, so it belongs to whichever activity is
        // current then.
        ICollapsingToolbarManager collapsingToolbarManager = collapsingToolbarManagerProvider.getCollapsingToolbarManagerForCurrentActivity();
        collapsingToolbarUtils.setupCollapsingToolbarWithFilm(film, true, collapsingToolbarManager);

        // A film with a trailer gets the play control over its header image.
        PlayIcon playIcon = PlayIcon.buildPlayIcon(film);
        if (playIcon.isShowIcon())
        {
            // Inflated without a parent, so the overlay is detached until setOverlayView places
            // it.
            View overlay = LayoutInflater.from(getContext()).inflate(R.layout.layout_play_trailer, null);
            overlay.findViewById(R.id.play_trailer).setOnClickListener(playIcon.getOnClickListener());
            collapsingToolbarManager.setOverlayView(overlay);
        }
    }

    private void onFilmLoadError(final Throwable throwable)
    {
        // Only logged; the toolbar keeps whatever it showed before and gets no overlay.
        Timber.e(throwable, "Failed to load film for collapsing toolbar");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_wizard_film_first, container, false);
    }
}
