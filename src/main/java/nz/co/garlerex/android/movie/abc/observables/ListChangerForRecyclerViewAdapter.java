/*
 * Listens to an ObservableList and forwards each change to one RecyclerView adapter as the
 * matching notify call, so rows are updated, inserted, moved or removed one by one. A whole-list
 * change falls back to notifyDataSetChanged. An instance does nothing until it is added to a list
 * with addOnListChangedCallback.
 */
package nz.co.garlerex.android.movie.abc.observables;

import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Passes each change of an observable list on to a RecyclerView adapter as the matching
 * notify call.
 */
public class ListChangerForRecyclerViewAdapter<T> extends ObservableList.OnListChangedCallback<ObservableList<T>> {

    private final RecyclerView.Adapter<?> adapter;

    public ListChangerForRecyclerViewAdapter(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged(ObservableList<T> sender) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(ObservableList<T> sender, int positionStart, int itemCount) {
        adapter.notifyItemRangeChanged(positionStart, itemCount);
    }

    @Override
    public void onItemRangeInserted(ObservableList<T> sender, int positionStart, int itemCount) {
        adapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    /**
     * One notifyItemMoved call per item, pairing each source position with its target: moving 2
     * items from 0 to 5 sends 0 to 5, then 1 to 6.
     */
    @Override
    public void onItemRangeMoved(ObservableList<T> sender, int fromPosition, int toPosition, int itemCount) {
        for (int i = 0; i < itemCount; i++) {
            adapter.notifyItemMoved(fromPosition + i, toPosition + i);
        }
    }

    @Override
    public void onItemRangeRemoved(ObservableList<T> sender, int positionStart, int itemCount) {
        adapter.notifyItemRangeRemoved(positionStart, itemCount);
    }
}
