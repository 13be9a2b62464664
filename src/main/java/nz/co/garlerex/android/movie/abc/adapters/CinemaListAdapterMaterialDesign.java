/*
 * Shows cinemas in a RecyclerView inside a pull-to-refresh layout, using sub-header rows and
 * cinema rows that carry an image, a name, an address and a favourite toggle. Every reload goes
 * through loadData. It shows a spinner, then fetches cinemas and films in parallel and zips the
 * two results. On success it sorts the cinemas with the favourite comparator and hands them to the
 * base adapter; on failure it stops the spinner and may offer a retry. Pull-to-refresh, the retry
 * button, favourite taps and bus events each call loadData with different cache flags.
 */
package nz.co.garlerex.android.movie.abc.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.CinemaFilteringService;
import nz.co.garlerex.android.movie.abc.appservice.CinemaService;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.comparators.IComparatorFactory;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.eventbus.events.ActivityResultEvent;
import nz.co.garlerex.android.movie.abc.eventbus.events.SettingsUpdatedEvent;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.films.FilmRepository;
import nz.co.garlerex.android.movie.abc.interfaces.Callable;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.FilterState;
import nz.co.garlerex.android.movie.abc.models.ListSubHeader;
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrlHelper;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.GetSessionsNotification;
import nz.co.garlerex.android.movie.abc.states.ListStates;
import nz.co.garlerex.android.movie.abc.ui.activities.MainActivity;
import nz.co.garlerex.android.movie.abc.ui.fragments.OnItemClickedListener;
import nz.co.garlerex.android.movie.abc.ui.views.FavouriteView;
import nz.co.garlerex.android.movie.abc.utils.PicassoUtils;
import nz.co.garlerex.android.movie.abc.utils.StringUtils;

import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import com.squareup.otto.Subscribe;

public class CinemaListAdapterMaterialDesign extends VistaAdapter<Cinema, RecyclerView.ViewHolder>
        implements SwipeRefreshLayout.OnRefreshListener, Callable<Cinema, ListSubHeader> {

    /**
     * getItemViewType returns one of these, and onCreateViewHolder uses it to choose between a
     * header holder and a CinemaViewHolder.
     */
    private static final int VIEW_TYPE_NORMAL = 2;
    private static final int VIEW_TYPE_LISTHEADER_HEADER_VIEW = 1;
    private static final float VIEW_ASPECT_RATIO = 16f / 9f;

    /**
     * Handed to each CinemaViewHolder at bind time, so a listener set later reaches a row only
     * when that row is bound again.
     */
    protected OnItemClickedListener<Cinema> onItemClickedListener;
    /**
     * showSpinner disables this layout and hideSpinner enables it again, around each load.
     */
    private final SwipeRefreshLayout refreshLayout;
    private Callable<Void, Void> clickedListener;
    private ListSubHeader mFavouritesHeader;
    private ListSubHeader mCinemasHeader;

    @Inject
    private ListStates listStates;

    @Inject
    private CinemaService cinemaService;

    @Inject
    private FilmRepository filmRepository;

    @Inject
    private LoyaltyService loyaltyService;

    @Inject
    private CinemaFilteringService filteringService;

    @Inject
    private Picasso picasso;

    @Inject
    private PicassoUtils picassoUtils;

    @Inject
    private UserSettings userSettings;

    @Inject
    private UiFlowSettings uiFlowSettings;

    @Inject
    private IComparatorFactory comparatorFactory;

    @Inject
    private StringResources stringResources;

    @Inject
    private CdnUrlHelper cdnUrlFactory;

    public CinemaListAdapterMaterialDesign(Activity activity, ViewGroup recyclerView, SwipeRefreshLayout refreshLayout) {
        super(activity, recyclerView);
        this.refreshLayout = refreshLayout;
        // Injection must run before the headers are built, because their text comes from the
        // injected stringResources.
        Injection.getInjector().injectMembers(this);

        mFavouritesHeader = new ListSubHeader(stringResources.getString(R.string.list_cinema_favourites_heading), VIEW_TYPE_LISTHEADER_HEADER_VIEW);
        mCinemasHeader = new ListSubHeader(stringResources.getString(R.string.list_cinema_all_cinemas_heading), VIEW_TYPE_NORMAL);
    }

    @Override
    public int getItemViewType(int position) {
        // The row type comes from the object at that position rather than from the index, so
        // header rows can sit anywhere in the list.
        if(getObject(position) instanceof ListSubHeader) {
            return VIEW_TYPE_LISTHEADER_HEADER_VIEW;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }

    public void hideSpinner() {
        // Once a load ends, the empty text changes from the loading message to the prompt to try
        // another selection.
        setEmptyText(R.string.list_cinema_empty_try_another_selection);

        refreshLayout.setRefreshing(false);

        refreshLayout.setEnabled(true);
    }

    public void loadData(final boolean cacheOk, final boolean isRefreshPull) {
        showSpinner(isRefreshPull);

        if (!cacheOk) {
            // A load that bypasses the data cache also clears the image disk cache.
            picassoUtils.clearOkHttpDiskCache();
        }
        Set<String> cinemaFilter = filteringService.getEffectiveCinemaIds();

        Single cinemas;
        Single films;

        cinemas = cinemaService.getCinemasSingle(cacheOk, true);

        // A null filter becomes an empty list instead of being passed to the film repository.
        final List<String> filteredCinemas = cinemaFilter != null ? new ArrayList<>(cinemaFilter) : new ArrayList<>();

        films = filmRepository.getFilms(filteredCinemas, cacheOk, loyaltyService.isMemberLoggedIn());


        // Zip emits once, and only after both requests succeed; if either one fails, the whole
        // load goes to onLoadError.
        Single allDataObservable = Single.zip(cinemas, films, Pair::create)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());

        // Both handlers run on the main thread, so they can update views directly.
        allDataObservable.subscribe(new ConsumerSingleObserver<>(this::onLoadSuccess, this::onLoadError));
    }

    @Subscribe
    public void onActivityResultEvent(ActivityResultEvent event) {

        if (event.requestCode == MainActivity.CINEMA_INFO_ACTIVITY_ID) {
            // Returning from the cinema info screen triggers a reload that is allowed to use the
            // cache.
            loadData(true, false);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_LISTHEADER_HEADER_VIEW:
                ListSubHeader subHeader = (ListSubHeader) getObject(position);
                ((HeaderViewHolder) holder).mainText.setText(subHeader != null ? subHeader.getHeaderText() : "");
                break;
            case VIEW_TYPE_NORMAL:
                final Cinema cinema = getItem(position);
                final CinemaViewHolder cinemaViewHolder = (CinemaViewHolder) holder;

                cinemaViewHolder.bindCinema(onItemClickedListener, cinema);

                // 800 by 450 keeps the 16:9 landscape shape.
                final String landscapeUrl = cdnUrlFactory.createUrlForLandscapeCinemaImage(cinema.getId())
                        .setSize(800, 450)
                        .toString();

                picasso
                        .load(landscapeUrl)
                        .placeholder(R.drawable.cinema_default_image)
                        .error(R.drawable.cinema_default_image)
                        .into(cinemaViewHolder.imgCinema);

                cinemaViewHolder.tvCinemaName.setText(cinema.getName());

                cinemaViewHolder.favouriteButton.setTag(cinema.getId());
                // Runs the view's own click handling first, then reloads so that the favourite
                // comparator re-sorts the list using the new status.
                cinemaViewHolder.favouriteButton.setOnClickListener(v -> {
                    cinemaViewHolder.favouriteButton.onClick(v);
                    populateAdapterFromDataProvider();
                });

                cinemaViewHolder.favouriteButton.setCinemaId(cinema.getId());


                // Joins the address parts with commas. The line is hidden when the trimmed result
                // is empty and shown again otherwise, because a recycled view may still be hidden.
                String compositeAddress = StringUtils.join(", ", cinema.getAddress1(), cinema.getAddress2(), cinema.getCity()).trim();
                if (compositeAddress.isEmpty()) {
                    cinemaViewHolder.tvAddress.setVisibility(View.GONE);
                } else {
                    cinemaViewHolder.tvAddress.setVisibility(View.VISIBLE);
                    cinemaViewHolder.tvAddress.setText(compositeAddress);
                }

                break;
        }
    }


    private int getAspectHeightFromWidth(int width, float aspectRatio) {

        return Math.round((float) width / aspectRatio);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_LISTHEADER_HEADER_VIEW:
                return getHeaderView(parent);
            default:
                final LayoutInflater inflater =
                        (LayoutInflater) getActivityContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                final View view = inflater.inflate(R.layout.list_item_cinema_page, parent, false);

                return new CinemaViewHolder(view, listStates);
        }
    }

    @Subscribe
    public void onNewSessions(final GetSessionsNotification notification) {
        if (notification.getState().state == TaskSuccessState.Finished) {
            // Only a finished sessions task triggers a reload.
            populateAdapterFromDataProvider();
        }
    }

    @Override
    public void onRefresh() {
        // A manual pull skips the cache, and the list stays on screen while the refresh indicator
        // spins.
        loadData(false, true);
    }

    @Subscribe
    public void onSettingsUpdated(SettingsUpdatedEvent o) {
        // Redraws the current rows only; nothing is fetched.
        notifyDataSetChangedAndShowOrHideEmptyViewContainer();
    }

    @Override
    public void populateAdapterFromDataProvider() {
        loadData(true, false);
    }

    public void setOnBarcodeClickedListener(Callable<Void, Void> listener) {
        clickedListener = listener;
    }

    public void setOnItemClickedListener(final OnItemClickedListener<Cinema> onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
    }

    public void showSpinner(boolean isRefreshPull) {
        dismissRetryMessages();

        // The full loading view appears only when there is no content and the load is not a pull.
        if (getMainContentSize() == 0 && !isRefreshPull) {
            showLoadingView(R.string.list_cinema_empty_loading_text);
        } else {
            refreshLayout.setRefreshing(true);
        }

        // Stays disabled until hideSpinner, so a second pull cannot start during a load.
        refreshLayout.setEnabled(false);
    }

    public void setFilterState(FilterState filterState) {

    }

    private void onLoadError(final Throwable throwable) {
        hideSpinner();

        // Only Volley errors get a retry message, with its state derived from the error; any other
        // failure just stops the spinner.
        if (throwable instanceof VolleyError) {
            VolleyError volleyError = (VolleyError) throwable;
            TaskSuccessState taskSuccessState = TaskSuccessState.Companion.from(volleyError);
            showRetryMessage(taskSuccessState, this::onRetryClick);
        }
    }

    private void onLoadSuccess(Pair<List<Cinema>, ?> pair) {
        // Only the cinema list from the zipped pair is used.
        populateData(pair.first);
        hideSpinner();
    }

    private void onRetryClick(View view) {
        loadData(false, false);
    }

    private void populateData(List<Cinema> data) {
        // Sorts the received list in place, then passes it to the base adapter together with this
        // adapter as the Callable.
        Collections.sort(data, comparatorFactory.getCinemaFavoriteComparator());
        setUnfilteredData(data, this);
    }

    @Override
    public ListSubHeader call(Cinema cinema) {
        return null;
    }

    public static class CinemaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imgCinema;
        TextView tvCinemaName, tvAddress;
        FavouriteView favouriteButton;
        private Cinema cinema;
        private OnItemClickedListener<Cinema> onItemClickedListener;
        private final ListStates listStates;

        public CinemaViewHolder(View itemView, ListStates listStates) {
            super(itemView);
            itemView.setOnClickListener(this);

            this.listStates = listStates;
            imgCinema = (ImageView) itemView.findViewById(R.id.img_cinema);
            tvCinemaName = (TextView) itemView.findViewById(R.id.tv_cinema_name);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
            favouriteButton = (FavouriteView) itemView.findViewById(R.id.favourite_button);
        }

        public void bindCinema(final OnItemClickedListener<Cinema> onItemClickedListener, final Cinema cinema) {
            this.onItemClickedListener = onItemClickedListener;
            this.cinema = cinema;
        }

        @Override
        public void onClick(final View view) {
            // The listener given to bindCinema is called without a null check, so one must be set
            // before any row is clicked.
            listStates.setCinemaListLastItemSelectedPosition(getAdapterPosition());
            onItemClickedListener.onItemClicked(cinema);
        }
    }
}
