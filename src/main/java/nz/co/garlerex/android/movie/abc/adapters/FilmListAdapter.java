/*
 * Shows film rows, optionally grouped into sections titled by each film's formatted opening date,
 * and animates list changes by diffing. The adapter registers itself as its own filterable-list
 * listener. When the base class finishes preparing a new list, onListPreparationFinished diffs the
 * old list against the new one and sends the resulting updates. Row ids come from the hash of the
 * film id, and section ids from the hash of the section title. The shorter constructors go through
 * a mask-driven constructor that fills in the defaults.
 */
package nz.co.garlerex.android.movie.abc.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import nz.co.garlerex.android.movie.abc.adapters.base.IFilterableListAdapterListener;
import nz.co.garlerex.android.movie.abc.adapters.base.WithInAppMessageListAdapter;
import nz.co.garlerex.android.movie.abc.adapters.decorators.sections.ISectionedListAdapter;
import nz.co.garlerex.android.movie.abc.adapters.viewholders.SectionViewHolder;
import nz.co.garlerex.android.movie.abc.appservice.IDateFormatProvider;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.films.FilmViewHolder;
import nz.co.garlerex.android.movie.abc.feature.films.OnFilmItemClickedListener;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.films.FilmListDataModel;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * List adapter for Films.
 */
public final class FilmListAdapter extends WithInAppMessageListAdapter<FilmListDataModel, FilmViewHolder> implements ISectionedListAdapter<SectionViewHolder>, IFilterableListAdapterListener<FilmListDataModel> {
    private final OnFilmItemClickedListener clickListener;
    /**
     * When false, getSectionId returns -1 for every row and no section title is computed for an
     * id.
     */
    private final boolean hasDateSection;
    private final boolean hasBookNowLabel;
    /**
     * Must be non-null whenever section titles are built, because getSectionTitle calls it
     * directly.
     */
    private final IDateFormatProvider dateFormatProvider;

    public FilmListAdapter(@NotNull OnFilmItemClickedListener clickListener, boolean hasDateSection, boolean hasBookNowLabel, @NotNull IDateFormatProvider dateFormatProvider) {
        super();
        this.clickListener = clickListener;
        this.hasDateSection = hasDateSection;
        this.hasBookNowLabel = hasBookNowLabel;
        this.dateFormatProvider = dateFormatProvider;
        // Stable ids keep each row tied to its film across updates; the ids come from
        // getRealItemId.
        setHasStableIds(true);
        setListener(this);
    }

    public FilmListAdapter(OnFilmItemClickedListener clickListener, boolean hasDateSection) {
        // Mask 12 sets bits 4 and 8, so hasBookNowLabel becomes false and the date format provider
        // comes from the injector.
        this(clickListener, hasDateSection, false, null, 12, null);
    }

    public FilmListAdapter(OnFilmItemClickedListener clickListener, boolean hasDateSection, boolean hasBookNowLabel) {
        // Mask 8 keeps the caller's hasBookNowLabel and only injects the date format provider.
        this(clickListener, hasDateSection, hasBookNowLabel, null, 8, null);
    }

    // Default-argument constructor: bit 4 defaults hasBookNowLabel to false, bit 8 injects the date format provider
    public FilmListAdapter(OnFilmItemClickedListener clickListener, boolean hasDateSection, boolean hasBookNowLabel, IDateFormatProvider dateFormatProvider, int defaultsMask, DefaultConstructorMarker marker) {
        this(clickListener, hasDateSection, (defaultsMask & 4) != 0 ? false : hasBookNowLabel,
                (defaultsMask & 8) != 0 ? Injection.getInjector().getInstance(IDateFormatProvider.class) : dateFormatProvider);
    }

    private String getSectionTitle(int position) {
        FilmListDataModel filmListDataModel = getItem(position);
        // Films whose opening dates format to the same text share a section.
        return dateFormatProvider.EEEE_d_MMMM(filmListDataModel.getOpeningDate());
    }

    @Override
    public long getRealItemId(int position) {
        final FilmListDataModel item = getItem(position);
        // Two items with the same film id get the same row id.
        return item.getFilmId().hashCode();
    }

    @Override
    public long getSectionId(int position) {
        // Math.abs keeps a real section id apart from -1, which means no section.
        return hasDateSection ? Math.abs(getSectionTitle(position).hashCode()) : -1;
    }

    @Override
    public void onBindItemViewHolder(@NotNull FilmViewHolder holder, int position) {
        // The second argument is false for every row here, and hasBookNowLabel is passed through
        // unchanged.
        holder.bind(getItem(position), false, hasBookNowLabel);
    }

    @Override
    public void onBindSectionViewHolder(@NotNull SectionViewHolder holder, int position) {
        holder.bind(getSectionTitle(position));
    }

    @NotNull
    @Override
    public FilmViewHolder onCreateItemViewHolder(@NotNull ViewGroup parent, int viewType) {
        FilmViewHolder viewHolder = FilmViewHolder.create(parent, clickListener);
        return viewHolder;
    }

    @NotNull
    @Override
    public SectionViewHolder onCreateSectionViewHolder(@NotNull ViewGroup parent) {
        SectionViewHolder viewHolder = SectionViewHolder.create(parent);
        return viewHolder;
    }

    @Override
    public Class<FilmListDataModel> getType() {
        return FilmListDataModel.class;
    }

    @Override
    public void onListPreparationFinished(List<FilmListDataModel> oldItems, List<FilmListDataModel> newItems) {
        // A null list is treated as empty, so the diff can run on the first load or after the list
        // is cleared.
        List<FilmListDataModel> vOldItems = oldItems == null ? EmptyList.INSTANCE : oldItems;
        List<FilmListDataModel> vNewItems = newItems == null ? EmptyList.INSTANCE : newItems;

        final DiffUtil.Callback callback = new FilmListItemDiffCallback(vOldItems, vNewItems);
        // true turns on move detection, so a reordered film animates as a move rather than a
        // removal followed by an insertion.
        final DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback, true);
        // Sends item-level notifications to this adapter instead of a full refresh.
        result.dispatchUpdatesTo(this);
    }

    public static final class FilmListItemDiffCallback extends DiffUtil.Callback {
        @NotNull
        private final List<FilmListDataModel> oldItems;
        private final List<FilmListDataModel> newItems;

        public FilmListItemDiffCallback(@NotNull List<FilmListDataModel> oldItems, @NotNull List<FilmListDataModel> newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            FilmListDataModel oldItem = this.oldItems.get(oldItemPosition);
            FilmListDataModel newItem = this.newItems.get(newItemPosition);
            // Full model equality decides whether a matched row is bound again.
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            FilmListDataModel oldItem = this.oldItems.get(oldItemPosition);
            String oldFilmId = oldItem.getFilmId();
            FilmListDataModel newItem = this.newItems.get(newItemPosition);
            String newFilmId = newItem.getFilmId();
            // Identity is the film id alone, the same key getRealItemId hashes.
            return Intrinsics.areEqual(oldFilmId, newFilmId);
        }

        @Override
        public int getNewListSize() {
            return this.newItems.size();
        }

        @Override
        public int getOldListSize() {
            return this.oldItems.size();
        }
    }
}
