/*
 * RecyclerView adapter for territory rows that lets ListAdapter diff each submitted list on a
 * background thread and update only the rows that changed. Every view holder it creates shares the
 * one listener given to the constructor, so all row clicks reach the same handler.
 */
package nz.co.garlerex.android.movie.abc.feature.multiterritory.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import nz.co.garlerex.android.movie.abc.databinding.ListItemTerritorySelectionBinding;
import nz.co.garlerex.android.movie.abc.feature.multiterritory.TerritorySelectionViewData;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TerritorySelectionAdapter extends ListAdapter<TerritorySelectionViewData, TerritorySelectionViewHolder> {

    public static final Companion Companion = new Companion(null);

    private final TerritorySelectionListListerner listener;

    private static final DiffUtil.ItemCallback<TerritorySelectionViewData> DIFF_CALLBACK = new DiffUtil.ItemCallback<TerritorySelectionViewData>() {
        @Override
        public boolean areItemsTheSame(TerritorySelectionViewData oldItem, TerritorySelectionViewData newItem) {
            // Rows are matched by id, so a row whose selection flag changes counts as the same
            // item and is rebound in place rather than removed and reinserted.
            return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(TerritorySelectionViewData oldItem, TerritorySelectionViewData newItem) {
            // The content check relies on the view data's equals, and a row is rebound only when
            // equals reports a difference.
            return oldItem.equals(newItem);
        }
    };

    public TerritorySelectionAdapter(TerritorySelectionListListerner listener) {
        super(DIFF_CALLBACK);
        this.listener = listener;
    }

    @Override
    public TerritorySelectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view itself.
        ListItemTerritorySelectionBinding inflate = ListItemTerritorySelectionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TerritorySelectionViewHolder(inflate, listener);
    }

    @Override
    public void onBindViewHolder(TerritorySelectionViewHolder holder, int position) {
        Object item = getItem(position);
        holder.bind((TerritorySelectionViewData) item);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}
    }
}
