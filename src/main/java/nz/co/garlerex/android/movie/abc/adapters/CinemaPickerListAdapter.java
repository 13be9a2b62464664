/*
 * Backs the cinema picker list. Adapter position 0 is a fixed picker header, and every later
 * position p shows the filtered item at index p - 1. Checks are kept as cinema ids in one set, so
 * a cinema that is listed in more than one section shows the same state in each of its rows. Check
 * changes are reported to an optional IListener. Section titles come from favourite status or site
 * group, and getSectionId turns them into ids for the sectioned-list decorator.
 */
package nz.co.garlerex.android.movie.abc.adapters;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.adapters.base.FilterableListAdapter;
import nz.co.garlerex.android.movie.abc.adapters.decorators.sections.ISectionedListAdapter;
import nz.co.garlerex.android.movie.abc.adapters.viewholders.CinemaPickerItemViewHolder;
import nz.co.garlerex.android.movie.abc.adapters.viewholders.CinemaPickerSectionHeaderViewHolder;
import nz.co.garlerex.android.movie.abc.adapters.viewholders.PickerHeaderViewHolder;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.filter.cinemas.popup.CinemaPickerItemModel;
import nz.co.garlerex.android.movie.abc.models.Cinema;

public class CinemaPickerListAdapter extends FilterableListAdapter<CinemaPickerItemModel, RecyclerView.ViewHolder>
        implements  ISectionedListAdapter<CinemaPickerSectionHeaderViewHolder>, CinemaPickerItemViewHolder.Listener {

    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 2;

    /**
     * Holds ids rather than positions, so checks survive filtering and reordering, and a repeated
     * id is stored only once.
     */
    private final Set<String> checkedItemIds = new HashSet<>();

    @Inject
    private StringResources stringResources;

    private IListener cinemaCheckedListener;
    private String favouritesHeaderText;
    private String othersHeaderText;
    /**
     * When false, no row has a section title, so getSectionId returns -1 for every row.
     */
    private boolean headersVisible;

    @Nullable
    private String getSectionTitle(int position) {
        if (position == 0 || !headersVisible) {
            return null;
        }

        CinemaPickerItemModel item = getItem(position);

        if(item.isFavourite()) {
            return favouritesHeaderText;
        }

        // A non-favourite cinema without a site group goes into the others section.
        if (item.getSiteGroup() == null) {
            return othersHeaderText;
        }

        return item.getSiteGroup().getName();
    }

    public List<String> getCheckedItemIds() {
        // Returns a copy, so callers cannot change the adapter's selection through it.
        return new ArrayList<>(checkedItemIds);
    }

    public IListener getCinemaCheckedListener() {
        return cinemaCheckedListener;
    }

    @Override
    public int getItemCount() {
        int listSize = super.getItemCount();
        // One extra row for the header, added only when there are items: 5 items give 6 rows, and
        // 0 items give 0 rows.
        return  listSize > 0 ? listSize + 1 : 0;
    }

    @Override
    public long getItemId(int position) {
        if (position == 0) {
            return 0;
        }

        final CinemaPickerItemModel cinemaPickerItemModel = getItem(position);

        // The group part gives each copy of a cinema its own stable id. For example, cinema "12"
        // as a favourite gives "12_0", while in site group "g1" it gives "12_g1".
        final String favouriteGroup = cinemaPickerItemModel.isFavourite() ? "0" :
                cinemaPickerItemModel.getSiteGroup() == null ? favouritesHeaderText : cinemaPickerItemModel.getSiteGroup().getId();

        final String id = cinemaPickerItemModel.getCinema().getId();

        final String longId = id + "_" + favouriteGroup;
        return longId.hashCode();
    }

    @Override
    public Class<CinemaPickerItemModel> getType() {
        return CinemaPickerItemModel.class;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof CinemaPickerItemViewHolder) {
            final Cinema cinema = getItem(position).getCinema();
            ((CinemaPickerItemViewHolder)viewHolder).bind(cinema, checkedItemIds.contains(cinema.getId()));
        }
        else if (viewHolder instanceof PickerHeaderViewHolder) {
            ((PickerHeaderViewHolder)viewHolder).bind(R.string.filter_select_your_cinemas);
        }
    }

    @Override
    public void onCinemaCheckedChanged(RecyclerView.ViewHolder viewHolder, Cinema cinema, boolean checked) {
        final String cinemaId = cinema.getId();

        if (checked) {
            checkedItemIds.add(cinemaId);
        }
        else {
            checkedItemIds.remove(cinemaId);
        }

        // Scans every filtered row, since the same cinema can appear in several sections.
        final List<CinemaPickerItemModel> items = getFilteredItems();

        for (int i = 0; i < items.size(); i ++) {
            if (cinema.getId().equals(items.get(i).getCinema().getId())) {
                // Adapter positions are one past the list index because of the header row.
                int position = i + 1;
                // The row that raised the change already shows the new state, so only the other
                // copies are rebound.
                if (position != viewHolder.getAdapterPosition()) {
                    notifyItemChanged(position);
                }
            }
        }

        if (cinemaCheckedListener != null) {
            // The listener receives the adapter's own set, not a copy.
            cinemaCheckedListener.onCinemaCheckedChanged(checkedItemIds);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                return PickerHeaderViewHolder.create(parent);
            case TYPE_ITEM:
                return CinemaPickerItemViewHolder.create(parent, this);
            default:
                throw new IllegalArgumentException("Unknown view type: " + viewType);
        }
    }

    public void setCheckedItemIds(List<String> ids) {
        // Replaces the selection instead of merging it, then rebinds every row, since any check
        // box may have changed.
        checkedItemIds.clear();
        checkedItemIds.addAll(ids);

        notifyDataSetChanged();
    }

    public void setCinemaCheckedListener(IListener cinemaCheckedListener) {
        this.cinemaCheckedListener = cinemaCheckedListener;
    }

    public void setFavouritesHeaderText(String favouritesHeaderText) {
        this.favouritesHeaderText = favouritesHeaderText;
    }

    public void setHeadersVisible(boolean headersVisible) {
        this.headersVisible = headersVisible;
    }

    public void setOthersHeaderText(String othersHeaderText) {
        this.othersHeaderText = othersHeaderText;
    }

    public interface IListener {
        void onCinemaCheckedChanged(Set<String> checkedItemIds);
    }

    public CinemaPickerListAdapter() {
        Injection.getInjector().injectMembers(this);
        setHasStableIds(true);
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public CinemaPickerItemModel getItem(int position) {
        // Returns null for the header row; every other position shifts down by one into the base
        // list.
        return position == 0 ? null : super.getItem(position - 1);
    }

    @Override
    public long getSectionId(int position) {
        String sectionTitle = getSectionTitle(position);
        // A null or empty title maps to -1, meaning no section; rows with equal titles share one
        // id.
        return TextUtils.isEmpty(sectionTitle) ? -1 : Math.abs(sectionTitle.hashCode());
    }

    @Override
    public void onBindSectionViewHolder(CinemaPickerSectionHeaderViewHolder holder, int position) {
        holder.bind(getSectionTitle(position));
    }

    @Override
    public CinemaPickerSectionHeaderViewHolder onCreateSectionViewHolder(ViewGroup parent) {
        return CinemaPickerSectionHeaderViewHolder.Companion.create(parent);
    }
}
