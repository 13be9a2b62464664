package nz.co.garlerex.android.movie.abc.adapters.base;

import java.util.List;

/**
 * Told when a filterable adapter has sorted and filtered its items.
 */
public interface IFilterableListAdapterListener<T> {

    void onListPreparationFinished(List<T> items, List<T> filteredItems);
}
