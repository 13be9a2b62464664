/*
 * Holds one inflated territory row and fills it from view data; a click on the row's radio button
 * reports that row's territory id to the shared listener.
 */
package nz.co.garlerex.android.movie.abc.feature.multiterritory.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import nz.co.garlerex.android.movie.abc.databinding.ListItemTerritorySelectionBinding;
import nz.co.garlerex.android.movie.abc.feature.multiterritory.TerritorySelectionViewData;

import unnamed.ClickRouter;

public final class TerritorySelectionViewHolder extends RecyclerView.ViewHolder {

    private final ListItemTerritorySelectionBinding binding;
    private final TerritorySelectionListListerner listener;

    public TerritorySelectionViewHolder(ListItemTerritorySelectionBinding binding, TerritorySelectionListListerner listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
    }

    public final ListItemTerritorySelectionBinding getBinding() {
        return this.binding;
    }

    public final TerritorySelectionListListerner getListener() {
        return this.listener;
    }

    public final void bind(TerritorySelectionViewData viewData) {
        binding.title.setText(viewData.getName());
        binding.radioButton.setChecked(viewData.isSelected());
        // A new click listener is set on every bind because holders are recycled, and capturing
        // the current viewData keeps the reported id matching the row now shown.
        binding.radioButton.setOnClickListener(new ClickRouter(22, this, viewData));
    }

    // Entry point used by the ClickRouter set in bind().
    public static void dispatchRadioClick(TerritorySelectionViewHolder holder, TerritorySelectionViewData viewData, View view) {
        handleRadioClick(holder, viewData, view);
    }

    private static final void handleRadioClick(TerritorySelectionViewHolder this$0, TerritorySelectionViewData viewData, View it) {
        // Only the id goes to the listener; the holder keeps no selection state of its own beyond
        // the views it binds.
        this$0.listener.onTerritorySelected(viewData.getId());
    }
}
