/*
 * Shows suggested deals in a RecyclerView, one DealViewHolder per deal. setItems replaces the
 * adapter's own list and asks for a full redraw. onCreateViewHolder builds every row with the
 * single listener given at construction, and onBindViewHolder hands each row the deal at its
 * position.
 */
package nz.co.garlerex.android.movie.abc.feature.deals.selection;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.order.OrderSuggestedDeal;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DealListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String DEAL_LIST_STATE_KEY = "deal_list_stat_key";
    public static final Companion Companion = new Companion(null);

    private final DealSelectionListener dealSelectionListener;

    /**
     * Owned by the adapter. setItems copies the caller's elements into it, so later changes to the
     * caller's list do not show until setItems is called again.
     */
    private final List<OrderSuggestedDeal> items = new ArrayList<>();

    public DealListAdapter(DealSelectionListener dealSelectionListener) {
        super();
        Intrinsics.checkNotNullParameter(dealSelectionListener, "dealSelectionListener");

        this.dealSelectionListener = dealSelectionListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");


        // Holders of any other type are left unbound. Only DealViewHolder is ever created here, so
        // every row takes this branch.
        if (holder instanceof DealViewHolder) {
            ((DealViewHolder) holder).bind(items.get(position));
        }
    }

    /**
     * viewType is ignored, so every row is a deal row and all rows share dealSelectionListener.
     */
    @Override
    public DealViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        return DealViewHolder.Companion.create(parent, dealSelectionListener);
    }

    /**
     * A null list just clears the rows. notifyDataSetChanged rebinds every visible row, because no
     * per-item diff is computed.
     */
    public final void setItems(List<OrderSuggestedDeal> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
